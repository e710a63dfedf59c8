// Stand-in for the TTWebView (lynx webview) SDK (not served here): only the members this app calls.
package com.bytedance.lynx.webview.internal;

import android.content.Context;
import android.os.Build;

public class TTWebContext {
    private static TTWebContext instance;
    private Context context;

    private TTWebContext() {
    }

    public static synchronized TTWebContext getInstance() {
        if (instance == null) {
            instance = new TTWebContext();
        }
        return instance;
    }

    public static String getHostAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    public Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Throwable ignored) {
            }
        }
        return context;
    }
}
