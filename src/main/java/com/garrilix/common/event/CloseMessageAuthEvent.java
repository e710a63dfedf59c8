/*
 * Mutable event with a single close flag, false until set through the constructor or setClose.
 */
package com.garrilix.common.event;

/**
 * Posted when the SMS auth page is left.
 */
public class CloseMessageAuthEvent {
    private boolean close;

    public CloseMessageAuthEvent() {
    }

    public CloseMessageAuthEvent(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
