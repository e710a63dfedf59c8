/*
 * Mutable event whose two constructors set different fields. The int constructor records a
 * position and forces success to true; the boolean one records the result and leaves position 0.
 */
package com.garrilix.common.event;

/**
 * Posted when the sign-in reward has been earned. A reward video posts it with the ad position it
 * was shown for (the video was watched through, so it counts as a success); flows without a video
 * post it with an explicit result.
 */
public class RewardPositionEvent {
    private int position;
    private boolean success;

    public RewardPositionEvent() {
    }

    public RewardPositionEvent(int position) {
        this.position = position;
        this.success = true;
    }

    public RewardPositionEvent(boolean success) {
        // position stays 0 here, so the event does not say which ad it came from; new
        // RewardPositionEvent(false) reads position 0, success false.
        this.success = success;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
