/*
 * Carries a show flag, a residueTime and a type, all fixed in the constructor.
 */
package com.garrilix.common.bean.walk;

public class ShowCountDownDialogEvent {
    private boolean show;
    /**
     * residueTime is a long, so any int, such as an int remaining time from another bean, widens
     * into it without loss.
     */
    private long residueTime;
    private String type;

    public ShowCountDownDialogEvent(boolean show, long residueTime, String type) {
        this.show = show;
        this.residueTime = residueTime;
        this.type = type;
    }

    public boolean isShow() {
        return show;
    }

    public long getResidueTime() {
        return residueTime;
    }

    public String getType() {
        return type;
    }
}
