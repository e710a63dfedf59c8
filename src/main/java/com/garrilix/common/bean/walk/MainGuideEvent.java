/*
 * Event pairing an int type with a name string, both set once in the constructor.
 */
package com.garrilix.common.bean.walk;

public class MainGuideEvent {
    private int type;
    private String name;

    public MainGuideEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
