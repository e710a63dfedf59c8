/*
 * Holds one outcome flag: the empty constructor leaves it false, the other sets it, and the setter
 * can change it later.
 */
package com.garrilix.common.event;

/**
 * Result of the YiDun captcha verification.
 */
public class YiDunVerifyEvent {
    private boolean success;

    public YiDunVerifyEvent() {
    }

    public YiDunVerifyEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
