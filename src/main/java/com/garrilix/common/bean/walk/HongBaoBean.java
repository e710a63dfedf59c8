/*
 * Holds one entry: id, touxiang and name strings, a read-only done flag and a showFinger flag.
 * showFinger is the only field with a setter, so callers change it per entry in place.
 */
package com.garrilix.common.bean.walk;

public class HongBaoBean {
    private String id;
    private String touxiang;
    private String name;
    private boolean done;
    private boolean showFinger;

    public String getId() {
        return id;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public String getName() {
        return name;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isShowFinger() {
        return showFinger;
    }

    public void setShowFinger(boolean showFinger) {
        this.showFinger = showFinger;
    }
}
