/*
 * Mutable event carrying one int position; built without arguments it holds 0, which is not any of
 * the EventCodes ad positions.
 */
package com.garrilix.common.event;

/**
 * Posted when a reward video ends without a verified reward (skipped or closed early).
 */
public class PositionEvent {
    private int position;

    public PositionEvent() {
    }

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
