/*
 * Read-only page values: a LiveBean (null when absent), an int remove_red_num and withdrawalLimit
 * as text.
 */
package com.garrilix.common.bean.ccy;

public class AnswerPageBean {
    private LiveBean live;
    private int remove_red_num;
    private String withdrawalLimit;

    public LiveBean getLive() {
        return live;
    }

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public String getWithdrawalLimit() {
        return withdrawalLimit;
    }
}
