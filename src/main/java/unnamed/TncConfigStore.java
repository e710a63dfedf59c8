/*
 * Saves and loads one TNC config string per app id through the provider that `ITNCDepend`
 * supplies, under the key "tnc_config_" plus the aid. Both methods are synchronized on the class,
 * so a save and a load never interleave.
 */
package unnamed;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

import java.util.LinkedHashMap;
import java.util.Map;

public class TncConfigStore {

    public synchronized static void saveConfig(ITNCDepend depend, int service, String data) {
        try {
            // build new config; service 1 is the TNC config
            Map<String, String> configs = new LinkedHashMap<>();
            // For any service other than 1 the map stays empty, but it is still passed to saveMap.
            if (service == 1) {
                configs.put("tnc_config_" + depend.aid(), data);
            }

            // save
            if (depend.provider() != null) {
                depend.provider().saveMap(depend.getContext(), configs);
            }
        } catch (Exception ignored) {
        }
    }

    public synchronized static String loadConfig(ITNCDepend depend, int service) {
        // Starts as "", so an unknown service, a missing key or any exception yields an empty
        // string.
        String result = "";
        try {
            if (service == 1) {
                // If provider() returns null, the resulting exception is caught and the result
                // stays "".
                result = depend.provider().getString(depend.getContext(), "tnc_config_" + depend.aid(), "");
            }
        } catch (Exception ignored) {
        }

        return result instanceof String ? String.valueOf(result) : "";
    }
}
