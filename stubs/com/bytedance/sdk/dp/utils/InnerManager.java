// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

/** The application context the SDK works with: the process's application. */
public final class InnerManager {

    private InnerManager() {
    }

    public static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Throwable ignore) {
            return null; // no application yet
        }
    }
}
