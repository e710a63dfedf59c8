/*
 * Holds one lottery cell; only select has a setter, so the running light is the only change made
 * after loading.
 */
package com.garrilix.common.bean;

/** One cell of the nine-cell lottery. */
public class LotteryData {
    /** 0 the centre start cell, 1 gold, 2 cash, 3 lucky gift, 4 big gift */
    private int type;
    /**
     * Label text; null when absent.
     */
    private String title;
    /** the amount shown on the cell; empty for gifts */
    private String num;
    /** lit by the running light; kept on the client */
    private boolean select;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this cell; no other cell's flag is touched.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
