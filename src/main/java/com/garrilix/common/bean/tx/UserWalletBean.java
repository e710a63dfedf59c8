/*
 * Describes a wallet: a double money balance, a status int, two text fields, binding and
 * captcha-timeout flags, two UserWalletItemBean withdraw groups and a BottomRuleBean. The binding
 * and captcha fields have setters, so callers can update them in place; everything else is
 * read-only. Each withdraw group leads on to its own list of UserWalletRuleListBean entries.
 */
package com.garrilix.common.bean.tx;

public class UserWalletBean {
    /**
     * A double, so an amount such as 0.1 is held only approximately and should be rounded when
     * shown as currency.
     */
    private double money;
    private int status;
    private String zysm;
    private String withdraw_rule_url;
    private boolean bind_wx;
    private boolean bind_zfb;
    /**
     * Unlike the boxed Boolean in YiDunVerifyErrorBean, this flag is a primitive, so it reads
     * false when absent rather than null.
     */
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;
    private UserWalletItemBean normal_withdraw;
    private UserWalletItemBean level_withdraw;
    private BottomRuleBean withdraw_rule;

    public double getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getZysm() {
        return zysm;
    }

    public String getWithdraw_rule_url() {
        return withdraw_rule_url;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public boolean isCaptcha_verify_out() {
        return captcha_verify_out;
    }

    public void setCaptcha_verify_out(boolean captcha_verify_out) {
        this.captcha_verify_out = captcha_verify_out;
    }

    public String getCaptcha_verify_out_text() {
        return captcha_verify_out_text;
    }

    public void setCaptcha_verify_out_text(String captcha_verify_out_text) {
        this.captcha_verify_out_text = captcha_verify_out_text;
    }

    public UserWalletItemBean getNormal_withdraw() {
        return normal_withdraw;
    }

    public UserWalletItemBean getLevel_withdraw() {
        return level_withdraw;
    }

    public BottomRuleBean getWithdraw_rule() {
        return withdraw_rule;
    }

    /**
     * A read-only trailer of a message plus two doubles.
     */
    public static class BottomRuleBean {
        private String msg;
        private double cashMoney;
        /**
         * distanceGk is a double here, while QuestionIdiomBean.CgInfo keeps a field of the same
         * name as an int.
         */
        private double distanceGk;

        public String getMsg() {
            return msg;
        }

        public double getCashMoney() {
            return cashMoney;
        }

        public double getDistanceGk() {
            return distanceGk;
        }
    }
}
