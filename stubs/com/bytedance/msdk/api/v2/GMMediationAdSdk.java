// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The mediation config counts as loaded from the start, so a registered config callback is called
 * once on the main Looper unless it is unregistered first.
 */
public class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> pendingCallbacks = new ArrayList<>();

    private static GMAdConfig adConfig;

    /**
     * Keeps the app's settings; the stand-in needs no network to have its config, so loading
     * works before and after this call alike.
     */
    public static void initialize(android.content.Context context, GMAdConfig config) {
        adConfig = config;
    }

    /**
     * Always true here, even before initialize; in the real SDK it stays false until the mediation
     * config has been fetched, which is when a registered config callback gets configLoad.
     */
    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(final GMSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (pendingCallbacks) {
            pendingCallbacks.add(callback);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean pending;
                synchronized (pendingCallbacks) {
                    pending = pendingCallbacks.remove(callback);
                }
                if (pending) {
                    callback.configLoad();
                }
            }
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(callback);
        }
    }
}
