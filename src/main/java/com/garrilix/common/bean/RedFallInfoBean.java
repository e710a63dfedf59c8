/*
 * Two Integer values, null when absent; unboxing a null one throws.
 */
package com.garrilix.common.bean;

public class RedFallInfoBean {
    private Integer ad_type;
    private Integer count_down;

    public Integer getAd_type() {
        return ad_type;
    }

    public Integer getCount_down() {
        return count_down;
    }
}
