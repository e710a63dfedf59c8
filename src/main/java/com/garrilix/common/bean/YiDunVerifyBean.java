/*
 * Holds one boolean result, read-only and false when absent.
 */
package com.garrilix.common.bean;

public class YiDunVerifyBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
