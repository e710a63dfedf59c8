/*
 * Read-only pair: gold as an int and did as text.
 */
package com.garrilix.common.bean;

public class RedFallPackageBean {
    private int gold;
    private String did;

    public int getGold() {
        return gold;
    }

    public String getDid() {
        return did;
    }
}
