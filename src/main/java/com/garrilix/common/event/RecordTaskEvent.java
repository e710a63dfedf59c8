/*
 * Mutable event holding a task-list entry by reference, plus two flags, withdraw and receive, that
 * pick the action. Both flags can be true, or both false, at once, so the receiver's order of
 * checks decides which action wins. With the no-argument constructor the task is null and both
 * flags false.
 */
package com.garrilix.common.event;

import com.garrilix.common.bean.walk.HomeTask;

/**
 * Asks the home page to handle a task of the task list: start it, receive its reward, or
 * withdraw for it.
 */
public class RecordTaskEvent {
    private HomeTask.DataBean.ListBean task;
    private boolean withdraw;
    private boolean receive;

    public RecordTaskEvent() {
    }

    public RecordTaskEvent(HomeTask.DataBean.ListBean task, boolean withdraw, boolean receive) {
        this.task = task;
        this.withdraw = withdraw;
        this.receive = receive;
    }

    public HomeTask.DataBean.ListBean getTask() {
        return task;
    }

    public void setTask(HomeTask.DataBean.ListBean task) {
        this.task = task;
    }

    public boolean isWithdraw() {
        return withdraw;
    }

    public void setWithdraw(boolean withdraw) {
        this.withdraw = withdraw;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
