/*
 * Carries taskId, did, position and type for a reward video; every field is settable, so it can be
 * built step by step or all at once.
 */
package com.garrilix.common.bean;

public class RewardVideoParam {
    private String taskId;
    private String did;
    private int position;
    private int type;

    /**
     * Leaves both strings null and both ints 0 until they are set.
     */
    public RewardVideoParam() {
    }

    /**
     * Takes the four values in field order: taskId, did, position, type.
     */
    public RewardVideoParam(String taskId, String did, int position, int type) {
        this.taskId = taskId;
        this.did = did;
        this.position = position;
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
