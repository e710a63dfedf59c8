/*
 * Mutable event with a single show flag, which stays false until set.
 */
package com.garrilix.common.event;

/**
 * Asks the home page to open the sign-in flow.
 */
public class SignInEvent {
    private boolean show;

    public SignInEvent() {
    }

    public SignInEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
