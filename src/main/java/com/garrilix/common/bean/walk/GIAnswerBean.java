/*
 * Holds one guess-idiom answer result in three read-only fields; unfilled, right is false, answer
 * null and gold 0.
 */
package com.garrilix.common.bean.walk;

/** The guess-idiom answer: right or not, the right idiom and the gold won. */
public class GIAnswerBean {
    private boolean right;
    private String answer;
    private int gold;

    public boolean isRight() {
        return right;
    }

    public String getAnswer() {
        return answer;
    }

    public int getGold() {
        return gold;
    }
}
