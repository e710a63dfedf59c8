/*
 * Mutable event holder whose three constructors cover no values, the outcome alone, or the outcome
 * with the server's code and message; setters can change each field afterwards.
 */
package com.garrilix.common.event;

/**
 * Result of the YiDun one-key phone verification; code and msg carry the server answer on failure.
 */
public class YiDunPhoneVerifyEvent {
    private boolean success;
    private int code;
    private String msg;

    public YiDunPhoneVerifyEvent() {
    }

    /**
     * Leaves code at 0 and msg null, so only success carries meaning.
     */
    public YiDunPhoneVerifyEvent(boolean success) {
        this.success = success;
    }

    public YiDunPhoneVerifyEvent(boolean success, int code, String msg) {
        this.success = success;
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
