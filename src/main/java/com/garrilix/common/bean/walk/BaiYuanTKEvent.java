/*
 * Passes one BaiYuanListBean along as an event; the constructor sets it and no setter follows.
 */
package com.garrilix.common.bean.walk;

public class BaiYuanTKEvent {
    private BaiYuanListBean data;

    public BaiYuanTKEvent(BaiYuanListBean data) {
        this.data = data;
    }

    public BaiYuanListBean getData() {
        return data;
    }
}
