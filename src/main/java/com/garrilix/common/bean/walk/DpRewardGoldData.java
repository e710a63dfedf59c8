/*
 * Pairs a gold string with a taskId string, both read-only.
 */
package com.garrilix.common.bean.walk;

public class DpRewardGoldData {
    private String gold;
    private String taskId;

    public String getGold() {
        return gold;
    }

    public String getTaskId() {
        return taskId;
    }
}
