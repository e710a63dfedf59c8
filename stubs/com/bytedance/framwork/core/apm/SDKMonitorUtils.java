// Stand-in for the ByteDance SDK monitor framework (framwork.core, not served here): only the members this app calls.
package com.bytedance.framwork.core.apm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SDKMonitorUtils {
    private static final Map<String, SDKMonitor> MONITORS = new ConcurrentHashMap<>();

    private SDKMonitorUtils() {
    }

    public static synchronized SDKMonitor getInstance(String aid) {
        String key = aid == null ? "" : aid;
        SDKMonitor monitor = MONITORS.get(key);
        if (monitor == null) {
            monitor = new SDKMonitor(key);
            MONITORS.put(key, monitor);
        }
        return monitor;
    }
}
