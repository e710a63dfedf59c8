// Stand-in for the TTSDK (pandora) common module (not served here): only the members this app calls.
package com.pandora.common.env;

import android.content.Context;

import com.pandora.common.applog.IAppLogEngine;

/**
 * TTSDK environment. Env.init is never called in this app, so no config or AppLog client exists:
 * the app values are null and the context is the running Application.
 */
public class Env {
    private static IAppLogEngine appLogClient;
    private static String appId;
    private static String appName;
    private static String appRegion;

    private Env() {
    }

    public static IAppLogEngine getAppLogClient() {
        return appLogClient;
    }

    public static String getAppID() {
        return appId;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppRegion() {
        return appRegion;
    }

    public static Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
