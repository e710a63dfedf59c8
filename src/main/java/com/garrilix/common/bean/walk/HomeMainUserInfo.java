/*
 * Bundles a HomeMainUserDataBean with a stepSum and a list of MainHeaderTaskBean. data has no
 * setter, while stepSum and the task list do, so those two can be set after the data is filled.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class HomeMainUserInfo {
    private HomeMainUserDataBean data;
    private int stepSum;
    private List<MainHeaderTaskBean> taskBeanList;

    public HomeMainUserDataBean getData() {
        return data;
    }

    public int getStepSum() {
        return stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }
}
