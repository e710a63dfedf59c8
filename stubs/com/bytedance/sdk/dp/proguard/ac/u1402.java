// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.ac;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Physical screen size in px. */
public final class u1402 {

    /** Shorter side. */
    public static int ᙫ;
    /** Longer side. */
    public static int ࢢ;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        ࢢ = Math.max(dm.widthPixels, dm.heightPixels);
        ᙫ = Math.min(dm.widthPixels, dm.heightPixels);
    }

    private u1402() {
    }
}
