/*
 * Holds one answer-king result behind getters only. With no constructor or setters, an unfilled
 * instance reports false, null and zeros.
 */
package com.garrilix.common.bean.walk;

/** The answer king's answer: right or not, the right option, the gold won and the red packets earned. */
public class AnswerKingAnswerBean {
    private boolean right;
    private String answer;
    private int gold;
    private int red_num;

    public boolean isRight() {
        return right;
    }

    public String getAnswer() {
        return answer;
    }

    public int getGold() {
        return gold;
    }

    public int getRed_num() {
        return red_num;
    }
}
