/*
 * Read-only result of an answer: the right and finishCg flags, a user_live LiveBean, a message,
 * two start/end int pairs, an int switch and two more flags.
 */
package com.garrilix.common.bean.ccy;

public class AnswerResultBean {
    private boolean right;
    private boolean finishCg;
    /**
     * Null when absent, so check it before use.
     */
    private LiveBean user_live;
    private String withdraw_rule_msg;
    /**
     * Each start/end pair is two independent ints; nothing here enforces an order, so a reader
     * must not assume that start is at most end.
     */
    private int level_rate_start;
    private int level_rate_end;
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    /**
     * An int, not a boolean.
     */
    private int level_video_switch;
    private boolean question_red_record;
    private boolean is_first_get_question_red;

    public boolean isRight() {
        return right;
    }

    public boolean isFinishCg() {
        return finishCg;
    }

    public LiveBean getUser_live() {
        return user_live;
    }

    public String getWithdraw_rule_msg() {
        return withdraw_rule_msg;
    }

    public int getLevel_rate_start() {
        return level_rate_start;
    }

    public int getLevel_rate_end() {
        return level_rate_end;
    }

    public int getWithdraw_rate_start() {
        return withdraw_rate_start;
    }

    public int getWithdraw_rate_end() {
        return withdraw_rate_end;
    }

    public int getLevel_video_switch() {
        return level_video_switch;
    }

    public boolean isQuestion_red_record() {
        return question_red_record;
    }

    public boolean isIs_first_get_question_red() {
        return is_first_get_question_red;
    }
}
