/*
 * Carries a code string and a position string for a WX binding step; both are set once in the
 * constructor.
 */
package com.garrilix.common.bean.walk;

public class BindWXEvent {
    private String code;
    private String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }
}
