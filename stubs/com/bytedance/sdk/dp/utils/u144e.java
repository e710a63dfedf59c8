// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

import java.io.File;

/** SDK file locations. */
public final class u144e {

    private u144e() {
    }

    /** Directory for the HTTP response cache. */
    public static File ᘷ(Context context) {
        File dir = new File(context.getCacheDir(), "ttdp_http_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
