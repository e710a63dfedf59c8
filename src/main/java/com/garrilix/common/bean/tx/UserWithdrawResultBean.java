/*
 * Holds one withdrawal result: money and prepay as text, an int risk code with its risk_tips text,
 * an int contact_tips and withdraw_tips text. There are getters only, so nothing in this class
 * changes a value once it is filled.
 */
package com.garrilix.common.bean.tx;

public class UserWithdrawResultBean {
    private String money;
    private String prepay;
    private int risk;
    private String risk_tips;
    private int contact_tips;
    private String withdraw_tips;

    public String getMoney() {
        return money;
    }

    public String getPrepay() {
        return prepay;
    }

    public int getRisk() {
        return risk;
    }

    public String getRisk_tips() {
        return risk_tips;
    }

    public int getContact_tips() {
        return contact_tips;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }
}
