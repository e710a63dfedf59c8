package com.garrilix.common.event;

/**
 * Result of the one-key (carrier) login request; message carries the error text on failure.
 */
public class OneKeyLoginEvent {
    private boolean success;
    private String message = "";

    public OneKeyLoginEvent() {
    }

    public OneKeyLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
