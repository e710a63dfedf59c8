/*
 * Holds one message line as touxiang, name and msg strings, all read-only.
 */
package com.garrilix.common.bean.walk;

public class HongBaoMessage1Bean {
    private String touxiang;
    private String name;
    private String msg;

    public String getTouxiang() {
        return touxiang;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}
