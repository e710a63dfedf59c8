/*
 * Keeps the current TNCConfig in memory and in TncConfigStore, with load and save using the same
 * id. init and refresh load it from the store. updateConfig replaces it with a fetched config and
 * saves that config's JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

import org.json.JSONObject;

/**
 * Holds the current TNC config: loaded from the provider store, replaced when a new one is
 * fetched (and then stored), reloaded from the store on refresh (other processes).
 */
public class ConfigManager2 {
    private final ITNCDepend depend;
    /**
     * volatile, so a config swapped in on one thread is seen by readers on other threads; the
     * field is null until init runs.
     */
    private volatile TNCConfig config;

    public ConfigManager2(ITNCDepend depend) {
        this.depend = depend;
    }

    /**
     * Loads the stored config; without one the defaults apply.
     */
    public void init() {
        refresh();
    }

    /**
     * Reloads the stored config.
     */
    public void refresh() {
        String stored = TncConfigStore.loadConfig(depend, 1);
        TNCConfig loaded = null;
        if (!TextUtils.isEmpty(stored)) {
            try {
                loaded = TNCConfig.parse(new JSONObject(stored));
            } catch (Exception e) {
                TNCLog.error("TNCConfigHandler", "refresh", "stored config is not JSON", e);
            }
        }
        // A missing, unparsable or null-parsing stored config falls back to a default TNCConfig,
        // so after init, getConfig never returns null.
        config = loaded != null ? loaded : new TNCConfig();
    }

    /**
     * Applies and stores a fetched config; null is ignored.
     */
    public void updateConfig(JSONObject json) {
        TNCConfig parsed = TNCConfig.parse(json);
        if (parsed == null) {
            return;
        }
        config = parsed;
        // The store is written only after parsing succeeds, so a config that fails to parse is
        // neither applied nor saved.
        TncConfigStore.saveConfig(depend, 1, json.toString());
    }

    public TNCConfig getConfig() {
        return config;
    }
}
