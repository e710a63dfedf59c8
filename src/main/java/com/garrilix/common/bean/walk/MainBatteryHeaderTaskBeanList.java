/*
 * Wraps a list of MainHeaderTaskBean, null until filled.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class MainBatteryHeaderTaskBeanList {
    private List<MainHeaderTaskBean> list;

    public List<MainHeaderTaskBean> getList() {
        return list;
    }
}
