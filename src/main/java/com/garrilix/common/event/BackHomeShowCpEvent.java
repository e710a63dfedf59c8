/*
 * Mutable event with one flag, show, which is false after the no-argument constructor until
 * setShow changes it.
 */
package com.garrilix.common.event;

/**
 * Posted when the user comes back to the home page and an interstitial may be shown.
 */
public class BackHomeShowCpEvent {
    private boolean show;

    public BackHomeShowCpEvent() {
    }

    public BackHomeShowCpEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
