/*
 * Single-method callback that receives a response as a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject rsp);
}
