// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

/** Holds the application context the SDK works with. */
public final class InnerManager {

    private static Context sContext;

    private InnerManager() {
    }

    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (Throwable ignore) {
                // no application yet
            }
        }
        return sContext;
    }
}
