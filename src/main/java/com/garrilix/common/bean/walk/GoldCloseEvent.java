/*
 * Event pairing a type string with a boolean result, both fixed in the constructor; the getter is
 * getResult rather than isResult.
 */
package com.garrilix.common.bean.walk;

public class GoldCloseEvent {
    private String type;
    private boolean result;

    public GoldCloseEvent(String type, boolean result) {
        this.type = type;
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public boolean getResult() {
        return result;
    }
}
