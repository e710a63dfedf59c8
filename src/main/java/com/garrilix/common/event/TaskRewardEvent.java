/*
 * Plain event holder for a task id and an int type: the two-argument constructor sets both, the
 * empty one leaves them null and 0, and setters can change either later.
 */
package com.garrilix.common.event;

/**
 * Posted when a task reward video has finished; type is the ad position the video was shown for.
 */
public class TaskRewardEvent {
    private String taskId;
    private int type;

    public TaskRewardEvent() {
    }

    public TaskRewardEvent(String taskId, int type) {
        this.taskId = taskId;
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
