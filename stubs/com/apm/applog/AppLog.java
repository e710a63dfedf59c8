// Stand-in for the AppLog analytics SDK bundled with APM Insight (not served here): only the members this app calls.
package com.apm.applog;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per app id. Events are dropped after being logged; no device id is ever
 * registered.
 */
public final class AppLog {
    private static final String TAG = "AppLog";
    private static final Map<String, AppLog> INSTANCES = new ConcurrentHashMap<>();
    private static ca.da.ca.d headerCustomCallback;

    private final String appId;
    private final Map<String, Boolean> verifyEnabled = new ConcurrentHashMap<>();

    private AppLog(String appId) {
        this.appId = appId;
    }

    public static AppLog getInstance(String appId) {
        String key = appId == null ? "" : appId;
        AppLog appLog = INSTANCES.get(key);
        if (appLog == null) {
            appLog = new AppLog(key);
            INSTANCES.put(key, appLog);
        }
        return appLog;
    }

    public static void receive(Object data) {
        Log.d(TAG, "receive " + data);
    }

    public static ca.da.ca.d getHeaderCustomCallback() {
        return headerCustomCallback;
    }

    public void onEventV3(String event, Bundle params) {
        Log.d(TAG, "[" + appId + "] onEventV3 " + event + " " + params);
    }

    public void flush() {
    }

    public String getDid() {
        return "";
    }

    public void setRangersEventVerifyEnable(boolean enable, String eventName) {
        verifyEnabled.put(eventName == null ? "" : eventName, enable);
    }
}
