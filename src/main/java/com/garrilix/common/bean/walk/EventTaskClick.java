/*
 * Event carrying one type string, set only in the constructor.
 */
package com.garrilix.common.bean.walk;

public class EventTaskClick {
    private String type;

    public EventTaskClick(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
