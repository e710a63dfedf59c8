// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight.runtime;

import android.content.Context;

import com.apm.insight.ICommonParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the host's common params; with none given, only the default aid is reported.
 */
public class d {
    private final Context context;
    private final ICommonParams params;

    public d(Context context, ICommonParams params) {
        this.context = context;
        this.params = params;
    }

    public Map<String, Object> a() {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            try {
                Map<String, Object> common = params.getCommonParams();
                if (common != null) {
                    map.putAll(common);
                }
            } catch (Throwable ignored) {
            }
        }
        if (map.get("aid") == null) {
            map.put("aid", 4444);
        }
        return map;
    }

    public String e() {
        try {
            return String.valueOf(params.getCommonParams().get("aid"));
        } catch (Throwable t) {
            return "4444";
        }
    }
}
