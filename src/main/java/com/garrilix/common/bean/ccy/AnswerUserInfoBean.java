/*
 * Wraps a single LiveBean; nothing in this class assigns it, so it is null unless filled from
 * outside.
 */
package com.garrilix.common.bean.ccy;

public class AnswerUserInfoBean {
    private LiveBean live;

    public LiveBean getLive() {
        return live;
    }
}
