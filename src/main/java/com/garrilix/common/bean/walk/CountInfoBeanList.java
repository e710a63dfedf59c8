/*
 * Wraps an untyped list of Objects, null until filled.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class CountInfoBeanList {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
