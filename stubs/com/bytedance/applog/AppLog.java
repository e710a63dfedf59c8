// Stand-in for the AppLog (Rangers) analytics SDK (not served here): only the members this app calls.
package com.bytedance.applog;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AppLog is never initialised here, so no header exists and observers wait for an id that does
 * not come.
 */
public final class AppLog {
    private static final List<IDataObserver> OBSERVERS = new CopyOnWriteArrayList<>();
    private static JSONObject header;

    private AppLog() {
    }

    public static JSONObject getHeader() {
        return header;
    }

    public static void addDataObserver(IDataObserver observer) {
        if (observer != null && !OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }
}
