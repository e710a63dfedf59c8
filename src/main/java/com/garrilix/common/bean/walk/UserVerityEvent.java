/*
 * Carries a position string and a success flag, both fixed in the constructor; here position is a
 * String rather than an int.
 */
package com.garrilix.common.bean.walk;

public class UserVerityEvent {
    private String position;
    private boolean success;

    public UserVerityEvent(String position, boolean success) {
        this.position = position;
        this.success = success;
    }

    public String getPosition() {
        return position;
    }

    public boolean isSuccess() {
        return success;
    }
}
