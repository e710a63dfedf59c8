/*
 * index is fixed once loaded; only status has a setter, so it is the value client code changes.
 */
package com.garrilix.common.bean.ccy;

public class AnswerRedBean {
    private int index;
    private int status;

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
