/*
 * Carries an HTTP code and a header map. A null map becomes an empty one, so header never has to
 * check the map for null.
 */
package com.bytedance.sdk.adtnc.sdk.bean;

import java.util.Collections;
import java.util.Map;

/**
 * The answer to a request the TNC code is told about: HTTP code and headers.
 */
public class TNCResponse {
    private final int httpCode;
    private final Map<String, String> headers;

    public TNCResponse(int httpCode, Map<String, String> headers) {
        this.httpCode = httpCode;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    public int getHttpCode() {
        return httpCode;
    }

    /**
     * The header's value (name compared without case), or def.
     */
    public String header(String name, String def) {
        if (name == null) {
            return def;
        }
        // A linear scan instead of a map lookup lets the name match whatever case the key was
        // stored in; the first matching entry wins, and a matching header with a null value
        // returns null rather than def.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return def;
    }
}
