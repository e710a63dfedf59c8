/*
 * Carries red, balance, red_msg and gold all as Strings with getters only, so a caller must parse
 * any numeric value itself.
 */
package com.garrilix.common.bean.ccy;

public class RedPackageBean {
    private String red;
    private String balance;
    private String red_msg;
    private String gold;

    public String getRed() {
        return red;
    }

    public String getBalance() {
        return balance;
    }

    public String getRed_msg() {
        return red_msg;
    }

    public String getGold() {
        return gold;
    }
}
