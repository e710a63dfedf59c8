/*
 * Mutable event with a single show flag, false unless passed to the constructor or set.
 */
package com.garrilix.common.event;

/**
 * Asks the home page to show an interstitial ad if one is due.
 */
public class ShowCpEvent {
    private boolean show;

    public ShowCpEvent() {
    }

    public ShowCpEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
