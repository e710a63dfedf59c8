/*
 * Mutable event with one int code; built without arguments the code is 0, which matches no ad
 * position.
 */
package com.garrilix.common.event;

/**
 * Posted by a page ad when it has been shown through; code is the ad position it was shown for.
 */
public class RewardEvent {
    private int code;

    public RewardEvent() {
    }

    public RewardEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
