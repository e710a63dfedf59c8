// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight.entity;

import org.json.JSONArray;

/**
 * Registry of monitored app ids; no monitor is registered in this stand-in.
 */
public final class b {
    private static final JSONArray AIDS = new JSONArray();

    private b() {
    }

    public static JSONArray a() {
        return AIDS;
    }
}
