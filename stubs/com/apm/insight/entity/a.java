// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight.entity;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crash body: a JSON object plus the header attached to it.
 */
public class a {
    protected final JSONObject body = new JSONObject();
    protected Header header;

    public a a(Header header) {
        try {
            body.put("header", header.json());
        } catch (JSONException ignored) {
        }
        this.header = header;
        return this;
    }

    public Header i() {
        if (header == null) {
            a(new Header(com.apm.insight.i.g()));
        }
        return header;
    }
}
