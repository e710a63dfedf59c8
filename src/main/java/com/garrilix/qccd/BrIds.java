package com.garrilix.qccd;

/**
 * DataBinding 的 BR 变量 ID
 */
public class BrIds{

    /**
     * Must stay equal to the "click" entry in the BR id table.
     */
    public static final int clickId;

    public static final int allId;

    /**
     * 15 is above every id the local table maps.
     */
    public static final int lastId;

    static {
        clickId = 2;
        allId = 0;
        lastId = 15;
    }

}
