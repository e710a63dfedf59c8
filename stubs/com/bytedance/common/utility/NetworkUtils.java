// Stand-in for the ByteDance common utility library (not served here): only the members this app calls.
package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * "wifi", "mobile" or "none" (also for a null context).
     */
    public static String getNetworkAccessType(Context context) {
        if (context == null) {
            return "none";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isAvailable()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Throwable t) {
            return "none";
        }
    }
}
