/*
 * Wraps a list of Objects, so callers must cast each element.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class CzjlInfoBeanList {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
