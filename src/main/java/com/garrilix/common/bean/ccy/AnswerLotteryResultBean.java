/*
 * Holds jp_pos, jp_str, is_double and energy; only is_double and energy have setters, so only
 * those two can change after loading.
 */
package com.garrilix.common.bean.ccy;

public class AnswerLotteryResultBean {
    private int jp_pos;
    private String jp_str;
    private int is_double;
    private int energy;

    public int getJp_pos() {
        return jp_pos;
    }

    public String getJp_str() {
        return jp_str;
    }

    /**
     * is_double is an int, not a boolean.
     */
    public int getIs_double() {
        return is_double;
    }

    public void setIs_double(int is_double) {
        this.is_double = is_double;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }
}
