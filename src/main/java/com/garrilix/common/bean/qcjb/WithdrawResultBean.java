/*
 * Result holds a money amount and a tip title and body, all read-only Strings; any of them is null
 * when absent.
 */
package com.garrilix.common.bean.qcjb;

public class WithdrawResultBean {
    public static class Result {
        private String money;
        private String withdraw_tips_title;
        private String withdraw_tips;

        public String getMoney() {
            return money;
        }

        public String getWithdraw_tips_title() {
            return withdraw_tips_title;
        }

        public String getWithdraw_tips() {
            return withdraw_tips;
        }
    }
}
