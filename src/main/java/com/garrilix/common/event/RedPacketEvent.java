/*
 * Mutable event carrying a show flag, a string type naming the packet, an int from and a free-form
 * extra string. All four are set together by the four-argument constructor or one at a time by the
 * setters. A no-argument instance has type and extra null, from 0 and show false.
 */
package com.garrilix.common.event;

/**
 * Asks for a red packet dialog: type names the red packet (for example "limitSqhb"), from tells
 * where the request came from.
 */
public class RedPacketEvent {
    /**
     * The only source code defined here; from is 0 when never set, which differs from FROM_HOME.
     */
    public static final int FROM_HOME = 1;

    private boolean show;
    private String type;
    private int from;
    private String extra;

    public RedPacketEvent() {
    }

    public RedPacketEvent(boolean show, String type, int from, String extra) {
        this.show = show;
        this.type = type;
        this.from = from;
        this.extra = extra;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
