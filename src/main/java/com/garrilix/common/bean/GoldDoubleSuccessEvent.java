/*
 * Pairs a GoldBean with an int position; both are fixed by the constructor and have no setters,
 * and data may be null.
 */
package com.garrilix.common.bean;

public class GoldDoubleSuccessEvent {
    private int position;
    private GoldBean data;

    public GoldDoubleSuccessEvent(int position, GoldBean data) {
        this.position = position;
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public GoldBean getData() {
        return data;
    }
}
