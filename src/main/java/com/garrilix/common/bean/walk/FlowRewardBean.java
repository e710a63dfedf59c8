/*
 * Holds a gold amount and a times count; only times has a setter, so it alone changes in place.
 */
package com.garrilix.common.bean.walk;

public class FlowRewardBean {
    private int gold;
    private int times;

    public int getGold() {
        return gold;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
