// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight;

import android.content.Context;

import com.apm.insight.runtime.d;

import java.util.Random;

/**
 * Process-wide holder of the SDK context, the common params and the process session id.
 */
public final class i {
    private static Context context;
    private static d commonParams;
    private static String sessionId;

    private i() {
    }

    public static d a() {
        if (commonParams == null) {
            commonParams = new d(g(), null);
        }
        return commonParams;
    }

    public static synchronized String f() {
        if (sessionId == null) {
            sessionId = Long.toHexString(new Random().nextLong()) + "U";
        }
        return sessionId;
    }

    public static Context g() {
        if (context == null) {
            try {
                // No init call exists in this app, so the running Application is used.
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Throwable ignored) {
            }
        }
        return context;
    }
}
