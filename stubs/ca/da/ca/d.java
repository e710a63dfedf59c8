// Stand-in for the AppLog analytics SDK bundled with APM Insight (not served here): only the members this app calls.
package ca.da.ca;

import org.json.JSONObject;

/**
 * Lets the host change the request header right before events are sent.
 */
public interface d {
    /**
     * Single-method callback that receives a header JSONObject.
     */
    void a(JSONObject header);
}
