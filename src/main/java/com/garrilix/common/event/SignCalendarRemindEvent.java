/*
 * Mutable event with one success flag; an instance built without arguments reports failure until
 * setSuccess(true).
 */
package com.garrilix.common.event;

/**
 * Result of adding the sign-in reminder to the calendar.
 */
public class SignCalendarRemindEvent {
    private boolean success;

    public SignCalendarRemindEvent() {
    }

    public SignCalendarRemindEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
