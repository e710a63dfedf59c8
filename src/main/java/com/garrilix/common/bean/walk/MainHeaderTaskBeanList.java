/*
 * Wraps a list of MainHeaderTaskBean entries under data; with no setter or initializer, it stays
 * null unless filled from outside this class.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class MainHeaderTaskBeanList {
    private List<MainHeaderTaskBean> data;

    public List<MainHeaderTaskBean> getData() {
        return data;
    }
}
