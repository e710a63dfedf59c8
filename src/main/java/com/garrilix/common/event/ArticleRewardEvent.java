/*
 * Mutable event pairing a task id with an int eventType; built empty, taskId is null and eventType
 * 0 until set, and 0 matches none of the ad position codes in EventCodes.
 */
package com.garrilix.common.event;

/**
 * Posted when the reward video of the wallet withdraw has finished; eventType is the ad position the video was shown for.
 */
public class ArticleRewardEvent {
    private String taskId;
    private int eventType;

    public ArticleRewardEvent() {
    }

    public ArticleRewardEvent(String taskId, int eventType) {
        this.taskId = taskId;
        this.eventType = eventType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
