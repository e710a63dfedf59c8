// Stand-in for the ByteDance SDK monitor framework (framwork.core, not served here): only the members this app calls.
package com.bytedance.framwork.core.apm;

import android.util.Log;

import java.util.Map;

/**
 * Monitor of one SDK app id; events are logged and dropped.
 */
public class SDKMonitor {
    private final String aid;

    SDKMonitor(String aid) {
        this.aid = aid;
    }

    public void monitorEvent(String serviceName, Map<String, String> category, Map<String, Double> metric) {
        Log.d("SDKMonitor", "[" + aid + "] " + serviceName + " " + category + " " + metric);
    }
}
