/*
 * Event carrying one did string, fixed in the constructor.
 */
package com.garrilix.common.bean.walk;

public class LmkHongBaoDoubleEvent {
    private String did;

    public LmkHongBaoDoubleEvent(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }
}
