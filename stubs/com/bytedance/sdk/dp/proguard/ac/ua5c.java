// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.ac;

import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

/** Ad sizes of the draw page. */
public final class ua5c {

    private ua5c() {
    }

    /** Height in dp of a full-screen draw ad, less a bottom offset in dp. */
    public static int ᄼ(int bottomOffset) {
        int height = DensityUtils.px2dp(DensityUtils.getScreenHeight(InnerManager.getContext()));
        return Math.max(0, height - Math.max(0, bottomOffset));
    }
}
