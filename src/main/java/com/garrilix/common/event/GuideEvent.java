/*
 * Mutable event with one enabled flag; false until passed to the constructor or set through
 * setEnabled.
 */
package com.garrilix.common.event;

/**
 * Turns the main guide flow on or off.
 */
public class GuideEvent {
    private boolean enabled;

    public GuideEvent() {
    }

    public GuideEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
