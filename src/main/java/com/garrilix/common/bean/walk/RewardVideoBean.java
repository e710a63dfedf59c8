/*
 * Holds a videoNum count and a randStr string, readable only, with no setters.
 */
package com.garrilix.common.bean.walk;

public class RewardVideoBean {
    private int videoNum;
    private String randStr;

    public int getVideoNum() {
        return videoNum;
    }

    public String getRandStr() {
        return randStr;
    }
}
