/*
 * Holds what a withdrawal needs: a money amount, an int txType, bind_wx and bind_ali flags, two
 * verify flags, and captcha_id with verify_mode. txType and the four flags have setters, so a
 * caller can update them in place, while money and the two strings stay as filled.
 */
package com.garrilix.common.bean.walk;

public class HomeWithdrawMoneyInfo {
    /**
     * A double, so an amount such as 0.3 is stored as its nearest binary value; compare or display
     * it with rounding.
     */
    private double money;
    private int txType;
    private boolean bind_wx;
    private boolean bind_ali;
    private boolean is_verify_captcha;
    private boolean is_verify_phone;
    private String captcha_id;
    private String verify_mode;

    public double getMoney() {
        return money;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isBind_ali() {
        return bind_ali;
    }

    public void setBind_ali(boolean bind_ali) {
        this.bind_ali = bind_ali;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public boolean isIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(boolean is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }
}
