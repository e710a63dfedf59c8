/*
 * Holds one open question: an id, the question text, its option strings and a countdown in
 * seconds. getOptions returns the held list, so a caller's edits show here.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The guess-idiom question now open: the hint, the options and the seconds left to answer. */
public class GIQuestionBean {
    private String id;
    private String question;
    private List<String> options;
    private int countdown;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public int getCountdown() {
        return countdown;
    }
}
