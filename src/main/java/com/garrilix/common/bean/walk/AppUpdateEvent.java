/*
 * Event saying whether to show the app update and where the request came from; both values are set
 * in the constructor and no setter follows.
 */
package com.garrilix.common.bean.walk;

public class AppUpdateEvent {
    private boolean show;
    private String from;

    public AppUpdateEvent(boolean show, String from) {
        this.show = show;
        this.from = from;
    }

    public boolean isShow() {
        return show;
    }

    public String getFrom() {
        return from;
    }
}
