/*
 * Mutable event holder filled through setters; success tells a receiver which of the other two
 * fields to read.
 */
package com.garrilix.common.event;

import com.garrilix.common.bean.walk.WithdrawResult;

/**
 * Result of a home withdraw request: on success withdrawResult holds the server answer, on
 * failure message holds the error text.
 */
public class WithdrawResultEvent {
    private WithdrawResult withdrawResult;
    private boolean success;
    /**
     * Starts empty rather than null, so getMessage returns a string until setMessage is called
     * with null.
     */
    private String message = "";

    public WithdrawResult getWithdrawResult() {
        return withdrawResult;
    }

    public void setWithdrawResult(WithdrawResult withdrawResult) {
        this.withdrawResult = withdrawResult;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
