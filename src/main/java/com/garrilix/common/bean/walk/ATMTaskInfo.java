/*
 * Wraps one untyped data value, so callers must cast what getData returns.
 */
package com.garrilix.common.bean.walk;

public class ATMTaskInfo {
    private Object data;

    public Object getData() {
        return data;
    }
}
