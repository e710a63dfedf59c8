/*
 * Holds the network config values with their defaults, and parse builds one from the server's
 * JSON. Every field starts at its default and parse only overwrites fields whose keys are present,
 * so a partial answer still gives a complete config. The error and fail thresholds each come as
 * three values: total count, distinct urls and distinct ips.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The TNC (network config) settings: whether probing and local error counting run, the thresholds
 * at which local counting asks for a new config, the host replacements and the refresh interval.
 */
public class TNCConfig {
    /**
     * Both switches default to on; parse maps any value above 0 to true and 0 or below to false.
     */
    public boolean probeEnable = true;
    public boolean localEnable = true;
    /**
     * HTTP error answers: total count, distinct urls and distinct ips needed to ask for a new config.
     */
    public int errorCountThreshold = 10;
    public int errorUrlThreshold = 10;
    public int errorIdThreshold = 3;
    /**
     * Failed requests (no answer): total count, distinct urls and distinct ips.
     */
    public int failCountThreshold = 10;
    public int failUrlThreshold = 10;
    public int failIdThreshold = 3;
    /**
     * Seconds between two fetches that are not forced.
     */
    public int updateInterval = 10800;
    /**
     * Defaults to an immutable empty map; parse replaces it only when the JSON has
     * host_replace_map.
     */
    public Map<String, String> hostReplaceMap = Collections.emptyMap();

    /**
     * Reads {"probe_enable":1,"local_enable":1,"req_err_cnt":10,"req_err_api_cnt":10,
     * "req_err_ip_cnt":3,"req_to_cnt":10,"req_to_api_cnt":10,"req_to_ip_cnt":3,
     * "update_interval":10800,"host_replace_map":{"from.host":"to.host"}}; missing keys keep the
     * defaults. Null gives null.
     */
    public static TNCConfig parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        TNCConfig config = new TNCConfig();
        // Example: {"local_enable":0,"req_err_cnt":5} gives localEnable false, probeEnable true,
        // errorCountThreshold 5 and defaults everywhere else.
        config.probeEnable = json.optInt("probe_enable", 1) > 0;
        config.localEnable = json.optInt("local_enable", 1) > 0;
        config.errorCountThreshold = json.optInt("req_err_cnt", config.errorCountThreshold);
        config.errorUrlThreshold = json.optInt("req_err_api_cnt", config.errorUrlThreshold);
        config.errorIdThreshold = json.optInt("req_err_ip_cnt", config.errorIdThreshold);
        config.failCountThreshold = json.optInt("req_to_cnt", config.failCountThreshold);
        config.failUrlThreshold = json.optInt("req_to_api_cnt", config.failUrlThreshold);
        config.failIdThreshold = json.optInt("req_to_ip_cnt", config.failIdThreshold);
        config.updateInterval = json.optInt("update_interval", config.updateInterval);
        JSONObject hosts = json.optJSONObject("host_replace_map");
        if (hosts != null) {
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = hosts.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = hosts.optString(key, "");
                // Entries with an empty replacement are dropped, so the map only holds hosts that
                // have a target.
                if (value.length() > 0) {
                    map.put(key, value);
                }
            }
            config.hostReplaceMap = map;
        }
        return config;
    }
}
