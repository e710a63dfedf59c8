// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight.l;

import android.util.Log;

/**
 * SDK logger.
 */
public final class q {
    private static final String TAG = "apminsight";

    private q() {
    }

    public static void a(Throwable throwable) {
        Log.w(TAG, "error", throwable);
    }

    public static void b(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }
}
