/*
 * Mutable event wrapping one MainHeaderTaskBean by reference; the no-argument constructor leaves
 * it null, so getData can return null.
 */
package com.garrilix.common.event;

import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/**
 * Asks the home page to open the random withdraw dialog for the given header task.
 */
public class HomeRandomDialogEvent {
    private MainHeaderTaskBean data;

    public HomeRandomDialogEvent() {
    }

    public HomeRandomDialogEvent(MainHeaderTaskBean data) {
        this.data = data;
    }

    public MainHeaderTaskBean getData() {
        return data;
    }

    public void setData(MainHeaderTaskBean data) {
        this.data = data;
    }
}
