/*
 * Event carrying a task string with an int position and type, all set once in the constructor.
 */
package com.garrilix.common.bean.walk;

public class HomeRewardVideoTaskEvent {
    /**
     * A named position value of 1, so an event whose getPosition returns 1 matches it.
     */
    public static final int POSITION_FLOW_REWARD_TASK = 1;

    private String task;
    private int position;
    private int type;

    public HomeRewardVideoTaskEvent(String task, int position, int type) {
        this.task = task;
        this.position = position;
        this.type = type;
    }

    public String getTask() {
        return task;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
