/*
 * Mutable event with a single closed flag; an instance built without arguments reports false until
 * setClosed is called.
 */
package com.garrilix.common.event;

/**
 * Posted when the limited-time activity dialog is closed.
 */
public class LimitedDialogCloseEvent {
    private boolean closed;

    public LimitedDialogCloseEvent() {
    }

    public LimitedDialogCloseEvent(boolean closed) {
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
