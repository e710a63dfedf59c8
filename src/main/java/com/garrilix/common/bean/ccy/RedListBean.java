/*
 * Wraps a list of AnswerRedBean; getList returns the stored list itself, or null when it is
 * absent.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

public class RedListBean {
    private List<AnswerRedBean> list;

    public List<AnswerRedBean> getList() {
        return list;
    }
}
