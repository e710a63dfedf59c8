/*
 * Event carrying one int position, fixed in the constructor.
 */
package com.garrilix.common.bean.walk;

public class GuideTouchEvent {
    private int position;

    public GuideTouchEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
