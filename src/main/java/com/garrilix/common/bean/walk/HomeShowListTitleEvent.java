/*
 * Event with one show flag, fixed in the constructor.
 */
package com.garrilix.common.bean.walk;

public class HomeShowListTitleEvent {
    private boolean show;

    public HomeShowListTitleEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
