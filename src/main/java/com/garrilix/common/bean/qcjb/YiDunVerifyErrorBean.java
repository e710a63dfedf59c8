/*
 * Result pairs a boxed Boolean captcha_verify_out with its text; the flag is null when absent, so
 * check it before testing it.
 */
package com.garrilix.common.bean.qcjb;

public class YiDunVerifyErrorBean {
    public static class Result {
        private Boolean captcha_verify_out;
        private String captcha_verify_out_text;

        public Boolean getCaptcha_verify_out() {
            return captcha_verify_out;
        }

        public String getCaptcha_verify_out_text() {
            return captcha_verify_out_text;
        }
    }
}
