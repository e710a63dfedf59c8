/*
 * Immutable event carrying two ints, an action code and its type, set once in the constructor and
 * only read through the getters.
 */
package com.garrilix.common.event;

/**
 * Posted when the user takes an action on a page entry (a banner, a task, a home button): which
 * action and its kind, for whoever tracks or reacts to it.
 */
public class ActionEvent {
    private final int action;
    private final int type;

    public ActionEvent(int action, int type) {
        this.action = action;
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public int getType() {
        return type;
    }
}
