/*
 * Carries a position and type pair, both set once in the constructor and only read afterwards;
 * type may be passed as null.
 */
package com.garrilix.common.bean.walk;

public class RedPackRewardEvent {
    private int position;
    private String type;

    public RedPackRewardEvent(int position, String type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }
}
