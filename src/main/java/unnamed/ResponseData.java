/*
 * Plain holder pairing a numeric code with a JSON body.
 */
package unnamed;

import org.json.JSONObject;

public class ResponseData {
    public int code;
    public JSONObject json;
}
