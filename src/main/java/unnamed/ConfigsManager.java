/*
 * Keeps per-position settings in a map keyed by id, filled either from a remote fetch or from a
 * stored copy of an earlier fetch. loadConfigs checks the key, fetches and decrypts the response,
 * and parses each entry of the "pos" array into a PosConfig. It then swaps in the whole map and
 * saves the raw entry JSON. loadConfigsAsync runs this on an executor and falls back to
 * loadCachedConfigs when it returns false. The getters read whichever map is current and return
 * fixed defaults for unknown positions, so they work before any load finishes.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigsManager {
    /**
     * Always replaced as a whole, never edited in place, so a reader on another thread sees either
     * the old or the new complete map.
     */
    private volatile Map<String, PosConfig> configs = new HashMap<String, PosConfig>();

    private static ConfigsManager instance;

    private ConfigsManager(){
    }

    public static ConfigsManager getInstance(){
        if(instance == null){
            instance = new ConfigsManager();
        }
        return instance;
    }

    /**
     * Clears the key and asks for a new one; loadConfigs runs again only when that request reports
     * success, so a failed key request ends the retry.
     */
    private void retryLoadConfigs(final Context context, final String serviceUrl) {
        EncryptUtils.getInstance().clearKey();
        EncryptUtils.getInstance().addCallbackAndRequest(new KeyCallback() {
            @Override
            public void onComplete(boolean success) {
                if (success) {
                    loadConfigs(context, serviceUrl);
                }

            }
        });
    }

    /**
     * Stores the raw text of each fetched entry under "configsJson", where loadCachedConfigs reads
     * it back.
     */
    private void saveConfigJson(Set<String> configJson) {
        SpStore.getInstance().putStringSet2("configsJson", configJson);
    }

    /**
     * Entries without a non-empty "id" give null; missing fields fall back to PosConfig defaults,
     * or to true for the three flags, and any exception is reported and also gives null.
     */
    private PosConfig parseConfig(JSONObject config) {
        try {
            String id = config.optString("id", "");
            if(id.length() == 0){
                return null;
            }

            int requestTimeout = config.optInt("request_timeout", PosConfig.DEFAULT_REQUEST_TIMEOUT);
            int reportTimeout = config.optInt("report_timeout", PosConfig.DEFAULT_REPORT_TIMEOUT);
            boolean isHotspot = config.optBoolean("is_hotspot", true);
            boolean isSafeJump = config.optBoolean("is_safe_jump", true);
            boolean isShakeable = config.optBoolean("shakeable", true);
            int accThreshold = config.optInt("acc_threshold", PosConfig.DEFAULT_ACC_THRESHOLD);

            return new PosConfig(id, isHotspot, reportTimeout, requestTimeout, isSafeJump, isShakeable, accThreshold);
        } catch (Exception e) {
            CrashConfigHolder.getInstance().reportException(e);
        }
        return null;
    }

    /**
     * Returns true only when a 200 response decrypts to a non-empty "pos" array; every other
     * outcome returns false, and exceptions are reported first. An expired key or a ret of 40110
     * starts retryLoadConfigs and returns false without waiting for the retry.
     */
    public boolean loadConfigs(Context context, final String serviceUrl) {
        try {
            boolean permissionBlocked = EncryptUtils.getInstance().isKeyExpired();
            if (permissionBlocked) {
                retryLoadConfigs(context, serviceUrl);
                return false;
            }
            final Map<String, PosConfig> loaded = new HashMap<String, PosConfig>();

            Set<String> configJson = new HashSet<String>();
            AdApiClient reportClient = AdApiClient.getInstance(serviceUrl);

            HttpResponse response = reportClient.fetchConfig(context);
            if (response.getStatusCode() == 200) {
                String responseString = response.getBody();
                JSONObject responseObject = new JSONObject(responseString);

                int ret = responseObject.optInt("ret", -1);
                if (ret == 40110) {
                    retryLoadConfigs(context, serviceUrl);
                    return false;
                }

                String dataResult = responseObject.optString("data", "");
                // A null decrypt result becomes an empty string, which new JSONObject rejects by
                // throwing, so the method then returns false.
                String data = EncryptUtils.getInstance().decrypt(dataResult);
                if (data == null) {
                    data = "";
                }

                JSONObject config = new JSONObject(data);
                JSONArray configsObject = config.optJSONArray("pos");
                if (configsObject == null || configsObject.length() == 0) {
                    return false;
                }

                // Every entry's text is kept for the cache, even ones parseConfig rejects; a later
                // entry with the same id replaces an earlier one in the map.
                for (int i = 0; i < configsObject.length(); ++i) {
                    JSONObject configObject = configsObject.optJSONObject(i);
                    configJson.add(configObject.toString());

                    PosConfig configL = parseConfig(configObject);
                    if (configL != null) {
                        loaded.put(configL.getId(), configL);
                    }
                }

                // Ids missing from this response are dropped, because the new map replaces the old
                // one instead of merging into it.
                configs = loaded;
                saveConfigJson(configJson);
                DebugLogger.info("ConfigsManager", "Configuration analysis succeeded");
                return true;
            }

            return false;
        } catch (Exception e) {
            CrashConfigHolder.getInstance().reportException(e);
            return false;
        }
    }

    /**
     * A non-zero exceptionParam is returned unchanged; only 0 triggers the lookup, e.g. (pos, 0)
     * with no stored config gives DEFAULT_REQUEST_TIMEOUT while (pos, 5) gives 5.
     */
    public int getRequestTimeout(String pos, int exceptionParam) {
        if (exceptionParam == 0) {
            PosConfig config = configs.get(pos);
            if (config != null) {
                exceptionParam = config.getRequestTimeout();
            } else {
                exceptionParam = PosConfig.DEFAULT_REQUEST_TIMEOUT;
            }
        }
        return exceptionParam;
    }

    public boolean isHotspot(String pos) {
        PosConfig config = configs.get(pos);
        if (config != null) {
            return config.isHotspot();
        }
        return true;
    }

    public boolean isShakeable(String pos) {
        PosConfig config = configs.get(pos);
        if (config != null) {
            return config.isShakeable();
        }
        return true;
    }

    /**
     * Merges stored entries over a copy of the current map, so unlike loadConfigs it keeps ids
     * absent from the cache; with no stored set the map is left as is, and a bad entry is reported
     * and skipped.
     */
    public void loadCachedConfigs() {
        Set<String> configJsonArray = SpStore.getInstance().getStringSet("configsJson", null);
        if (configJsonArray == null) {
            return;
        }

        Map<String, PosConfig> loaded = new HashMap<String, PosConfig>(configs);
        Iterator<String> iterator =  configJsonArray.iterator();
        while (iterator.hasNext()) {
            JSONObject config;
            try {
                config = new JSONObject(iterator.next());
                PosConfig configL = parseConfig(config);
                if (configL != null) {
                    loaded.put(configL.getId(), configL);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashConfigHolder.getInstance().reportException(e);
            }
        }
        configs = loaded;
    }

    public boolean isSafeJump(String pos) {
        PosConfig config = configs.get(pos);
        if (config != null) {
            return config.isSafeJump();
        }
        return true;
    }

    /**
     * The cache is read only when the network load returned false, so stored data never overwrites
     * a successful fetch.
     */
    public void loadConfigsAsync(final Context context, final String mServiceUrl) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = loadConfigs(context, mServiceUrl);
                if (!result) {
                    loadCachedConfigs();
                }
            }
        });
    }

    /**
     * Positions without a config get DEFAULT_REPORT_TIMEOUT; getAccThreshold below follows the
     * same rule.
     */
    public int getReportTimeout(String pos) {
        PosConfig config = configs.get(pos);
        if (config != null) {
            return config.getReportTimeout();
        }
        return PosConfig.DEFAULT_REPORT_TIMEOUT;
    }

    public int getAccThreshold(String pos) {
        PosConfig config = configs.get(pos);
        if (config != null) {
            return config.getAccThreshold();
        }
        return PosConfig.DEFAULT_ACC_THRESHOLD;
    }

}
