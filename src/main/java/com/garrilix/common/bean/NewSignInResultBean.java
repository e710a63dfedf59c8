/*
 * Read-only result: a money text and an errorInfo text, either null when absent.
 */
package com.garrilix.common.bean;

public class NewSignInResultBean {
    private String money;
    private String errorInfo;

    public String getMoney() {
        return money;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
