/*
 * Holds one answer-king question page: page number, question text, option list and three counters.
 * The fields have getters only, so a page stays as filled until a new instance replaces it.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * The answer king's question the user is at: its page (number), text and options, with the right
 * answers so far and the red packets they have earned.
 */
public class AnswerKingPageBean {
    private int page;
    private String question;
    private List<String> options;
    private int right_num;
    /** Right answers still needed for the next red packet. */
    private int red_need;
    /** Red packets earned and not opened yet. */
    private int red_num;

    public int getPage() {
        return page;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Returns the held list itself, not a copy, so edits by a caller show here; it is null until
     * filled.
     */
    public List<String> getOptions() {
        return options;
    }

    public int getRight_num() {
        return right_num;
    }

    public int getRed_need() {
        return red_need;
    }

    public int getRed_num() {
        return red_num;
    }
}
