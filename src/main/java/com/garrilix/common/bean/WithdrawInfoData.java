/*
 * Read-only: money and user_money as text, which callers must parse to get numbers, and an int
 * txType.
 */
package com.garrilix.common.bean;

public class WithdrawInfoData {
    private String money;
    private String user_money;
    private int txType;

    public String getMoney() {
        return money;
    }

    public String getUser_money() {
        return user_money;
    }

    public int getTxType() {
        return txType;
    }
}
