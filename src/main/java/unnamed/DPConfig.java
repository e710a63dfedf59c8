/*
 * Holds the last fetched server config object together with an update time that callers set
 * separately; parse replaces the object but never touches the time.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The content SDK's server config as last fetched: its update time and the config object itself.
 */
public class DPConfig {
    private long updateTime;
    private JSONObject data;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Takes the config fields from json; a null json keeps the earlier ones.
     */
    public void parse(JSONObject json) {
        if (json != null) {
            // Stores the reference as given; the JSONObject is not copied here.
            data = json;
        }
    }
}
