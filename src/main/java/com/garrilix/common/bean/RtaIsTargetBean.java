/*
 * Holds one boolean, read through getIs_rta_target and false when absent.
 */
package com.garrilix.common.bean;

public class RtaIsTargetBean {
    private boolean is_rta_target;

    public boolean getIs_rta_target() {
        return is_rta_target;
    }
}
