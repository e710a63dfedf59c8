/*
 * Holds the outcome of one withdrawal request: an amount, a type, a pay type, a risk int with its
 * riskTips text, a contact_tips int and a wechat_account string.
 */
package com.garrilix.common.bean.walk;

public class WithdrawResult {
    private String money;
    private String type;
    /**
     * payType and showCalendarRemind are the only values with setters, so a caller can override
     * them after the result is built.
     */
    private int payType;
    private boolean showCalendarRemind;
    private int risk;
    private String riskTips;
    private int contact_tips;
    private String wechat_account;

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isShowCalendarRemind() {
        return showCalendarRemind;
    }

    public void setShowCalendarRemind(boolean showCalendarRemind) {
        this.showCalendarRemind = showCalendarRemind;
    }

    public int getRisk() {
        return risk;
    }

    public String getRiskTips() {
        return riskTips;
    }

    public int getContact_tips() {
        return contact_tips;
    }

    public String getWechat_account() {
        return wechat_account;
    }
}
