/*
 * Describes one withdraw option: its id, its amount as both a double and a display string,
 * required and current levels, status, error message and verification settings. withdraw_status,
 * the two verification fields, select and showGuide have setters, so callers can update an entry
 * in place. The remaining fields are read-only.
 */
package com.garrilix.common.bean.tx;

public class UserWalletRuleListBean {
    private int withdraw_id;
    /**
     * money and money_text are stored separately and never derived from each other, so nothing
     * keeps the text in step with the number.
     */
    private double money;
    private String money_text;
    /**
     * level and user_level are separate ints, and no method here compares them.
     */
    private int level;
    private int user_level;
    private String describe;
    /**
     * The only one of the server-side status fields with a setter, so a caller can change an
     * entry's status without replacing it.
     */
    private int withdraw_status;
    private String withdraw_error_msg;
    private String captcha_id;
    private String verify_mode;
    /**
     * is_verify_captcha is a boolean while is_verify_phone is an int, so the two checks are tested
     * differently: one as a flag, the other by number.
     */
    private boolean is_verify_captcha;
    private int is_verify_phone;
    private boolean is_big;
    private int jlsp_num;
    /**
     * select and showGuide start false and change only through their setters.
     */
    private boolean select;
    private boolean showGuide;

    public int getWithdraw_id() {
        return withdraw_id;
    }

    public double getMoney() {
        return money;
    }

    public String getMoney_text() {
        return money_text;
    }

    public int getLevel() {
        return level;
    }

    public int getUser_level() {
        return user_level;
    }

    public String getDescribe() {
        return describe;
    }

    public int getWithdraw_status() {
        return withdraw_status;
    }

    public void setWithdraw_status(int withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getWithdraw_error_msg() {
        return withdraw_error_msg;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public int getIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(int is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public boolean isIs_big() {
        return is_big;
    }

    public int getJlsp_num() {
        return jlsp_num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }
}
