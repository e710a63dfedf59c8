/*
 * Holds a reward outcome: gold and redAmount as strings, redNeedNewsNum as a count and a finish
 * flag. Getters only, so values stay as filled.
 */
package com.garrilix.common.bean.walk;

public class DpRewardData {
    private String gold;
    private String redAmount;
    private int redNeedNewsNum;
    private boolean finish;

    public String getGold() {
        return gold;
    }

    public String getRedAmount() {
        return redAmount;
    }

    public int getRedNeedNewsNum() {
        return redNeedNewsNum;
    }

    public boolean isFinish() {
        return finish;
    }
}
