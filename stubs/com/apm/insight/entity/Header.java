// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight.entity;

import android.content.Context;
import android.os.Build;

import com.apm.insight.i;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Crash report header: a JSON object filled step by step with SDK, runtime, device and user info.
 */
public final class Header {
    private final Context context;
    private final JSONObject json = new JSONObject();

    public Header(Context context) {
        this.context = context;
    }

    public static Header a(Context context) {
        Header header = new Header(context);
        try {
            header.json.put("sdk_version_name", "stand-in");
        } catch (JSONException ignored) {
        }
        return header;
    }

    public static Header a(Header header) {
        try {
            header.json.put("access", "unknown");
        } catch (JSONException ignored) {
        }
        return header;
    }

    public static void b(Header header) {
        if (header == null) {
            return;
        }
        try {
            header.json.put("os", "Android");
            header.json.put("os_api", Build.VERSION.SDK_INT);
            header.json.put("device_model", Build.MODEL);
            header.json.put("device_brand", Build.BRAND);
            if (header.context != null) {
                header.json.put("package", header.context.getPackageName());
            }
        } catch (JSONException ignored) {
        }
    }

    public JSONObject c() {
        Map<String, Object> params = i.a().a();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            try {
                if (!json.has(entry.getKey())) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    public JSONObject d() {
        try {
            json.put("device_id", "");
        } catch (JSONException ignored) {
        }
        return json;
    }

    public JSONObject e() {
        return json;
    }

    JSONObject json() {
        return json;
    }
}
