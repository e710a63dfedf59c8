/*
 * Describes a failed request: a serverError flag, an int code and a message. All three are set
 * once by the constructor, and no setters exist, so they never change.
 */
package com.garrilix.common.bean;

public class RequestFailModel {
    private boolean serverError;
    private int errCode;
    private String errMsg;

    public RequestFailModel(boolean serverError, int errCode, String errMsg) {
        this.serverError = serverError;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public boolean isServerError() {
        return serverError;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
