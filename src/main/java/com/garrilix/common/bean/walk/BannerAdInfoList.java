/*
 * Wraps a list of BannerAdInfo, which stays null until filled.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class BannerAdInfoList {
    private List<BannerAdInfo> list;

    public List<BannerAdInfo> getList() {
        return list;
    }
}
