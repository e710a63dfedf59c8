// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight.l;

import com.apm.insight.entity.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts a unique report key into the header of a crash body.
 */
public final class s {
    private s() {
    }

    public static void a(com.apm.insight.entity.a body, Header header, Object crashType) {
        if (body == null || header == null) {
            return;
        }
        JSONObject json = header.e();
        try {
            json.put("unique_key", "android_" + System.currentTimeMillis() + "_" + crashType);
        } catch (JSONException ignored) {
        }
    }
}
