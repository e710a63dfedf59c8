/*
 * Event holding a Status, a next flag and an int position, all set once in the constructor.
 */
package com.garrilix.common.bean.walk;

public class HomeGuideEvent {
    private Status status;
    private boolean next;
    private int position;

    public HomeGuideEvent(Status status, boolean next, int position) {
        this.status = status;
        this.next = next;
        this.position = position;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isNext() {
        return next;
    }

    public int getPosition() {
        return position;
    }

    /**
     * END is the only constant, so any non-null status equals END.
     */
    public enum Status {
        END
    }
}
