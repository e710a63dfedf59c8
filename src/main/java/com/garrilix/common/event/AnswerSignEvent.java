/*
 * Mutable event holding a task id and an int position; the no-argument constructor leaves taskId
 * null and position 0 until the setters fill them.
 */
package com.garrilix.common.event;

/**
 * Posted when the reward video for the answer-home sign-in has finished.
 */
public class AnswerSignEvent {
    private String taskId;
    private int position;

    public AnswerSignEvent() {
    }

    public AnswerSignEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
