/*
 * Mutable event holding the task id and int position tied to the finished video; the empty
 * constructor leaves taskId null and position 0 until the setters run.
 */
package com.garrilix.common.event;

/**
 * Posted when the reward video shown before an answer withdraw application has finished.
 */
public class CashApplyEvent {
    private String taskId;
    private int position;

    public CashApplyEvent() {
    }

    public CashApplyEvent(String taskId, int position) {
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
