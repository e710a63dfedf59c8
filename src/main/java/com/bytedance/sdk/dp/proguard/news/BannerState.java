/*
 * Holds a list of banner entries, a current index that starts at zero, and a map from integer keys
 * to visibility flags.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.view.DPBanner;

import java.util.HashMap;
import java.util.List;

public class BannerState {
    public int index;
    public HashMap<Integer, Boolean> visibilityMap = new HashMap<>();
    public List<DPBanner.BannerData> banners;

    public BannerState(List<DPBanner.BannerData> list) {
        index = 0;
        banners = list;
    }
}
