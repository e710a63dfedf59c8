/*
 * Pairs a captchaVerifyOut flag with its text; both are read-only and read false or null when
 * absent.
 */
package com.garrilix.common.bean;

public class YiDunVerifyErrorBean {
    private boolean captchaVerifyOut;
    private String captchaVerifyOutText;

    public boolean isCaptchaVerifyOut() {
        return captchaVerifyOut;
    }

    public String getCaptchaVerifyOutText() {
        return captchaVerifyOutText;
    }
}
