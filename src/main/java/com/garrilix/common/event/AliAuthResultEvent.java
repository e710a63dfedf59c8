/*
 * Mutable holder for the three strings of an auth result. It can be built complete through the
 * three-argument constructor, or built empty and filled through setters, so any field may still be
 * null when read.
 */
package com.garrilix.common.event;

/**
 * Result of an Alipay auth: the auth code, the raw result string the SDK returned, and the
 * Alipay user id.
 */
public class AliAuthResultEvent {
    private String code;
    private String rawResult;
    private String userId;

    public AliAuthResultEvent() {
    }

    public AliAuthResultEvent(String code, String rawResult, String userId) {
        this.code = code;
        this.rawResult = rawResult;
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRawResult() {
        return rawResult;
    }

    public void setRawResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
