// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.IDPAdListener;

public final class LuckInfo {
    public static IDPAdListener sGridAdListener;
    public static IDPAdListener sDrawAdListener;

    private LuckInfo() {
    }
}
