/*
 * Holds one int, close_red_num, read-only and 0 when absent.
 */
package com.garrilix.common.bean;

public class UserProfileBean {
    private int close_red_num;

    public int getClose_red_num() {
        return close_red_num;
    }
}
