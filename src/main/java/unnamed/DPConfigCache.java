/*
 * Keeps the current DPConfig in a lazily created process-wide singleton and mirrors it to
 * preferences as Base64-encoded JSON. loadCache must run first: it binds spUtils, restores
 * update_time and, if the stored data parses, rebuilds the config. updateConfig swaps in a new
 * config and, when asked, writes the source JSON on a background task. getConfig and getUpdateTime
 * read the in-memory state.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SPUtils;

import org.json.JSONObject;

class DPConfigCache {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static DPConfigCache sInstance;

    private SPUtils spUtils;
    private DPConfig config;
    private long updateTime;

    private DPConfigCache() {

    }

    public static DPConfigCache getInstance() {
        if (sInstance == null) {
            synchronized (DPConfigCache.class) {
                if (sInstance == null) {
                    sInstance = new DPConfigCache();
                }
            }
        }
        return sInstance;
    }

    private void saveConfig(final long time, final JSONObject config) {
        if (config == null) {
            return;
        }
        // The write runs on TaskExecutor instead of the caller's thread. Any Throwable is caught
        // and dropped, including one from a null spUtils before loadCache has run, and then
        // nothing is saved.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String src = config.toString();
                    // Uses the platform default charset and Base64.DEFAULT, which loadCache
                    // reverses when it reads the data back.
                    spUtils.put("cfg_data", Base64.encodeToString(src.getBytes(), Base64.DEFAULT));
                    spUtils.put("update_time", time);
                } catch (Throwable e) {
                    // ignore
                }
            }
        });
    }

    /**
     * Replaces the config and its timestamp. A null config leaves
     * all state unchanged.
     */
    void updateConfig(final boolean save, final JSONObject src, final DPConfig config) {
        if (config == null) {
            return;
        }
        this.config = config;
        updateTime = config.getUpdateTime();
        if (save) {
            saveConfig(config.getUpdateTime(), src);
        }
    }

    void loadCache() {
        spUtils = com.bytedance.sdk.dp.utils.SPFactory.getConfigSettings();
        updateTime = spUtils.getLong("update_time", 0);
        String data = spUtils.getString("cfg_data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // If decoding throws, data keeps the raw stored string and JSON parsing is tried on
            // that instead.
            data = new String(Base64.decode(data, Base64.DEFAULT));
        } catch (Throwable e) {
            // ignore
        }
        JSONObject json = JSON.build(data);
        if (json == null) {
            return;
        }
        DPConfig config = new DPConfig();
        // The timestamp comes from the stored JSON itself, not from the update_time preference
        // read above. updateConfig then overwrites updateTime with it.
        config.setUpdateTime(JSON.getLong(json, "update_time"));
        config.parse(json);
        this.config = config;
        // save is false, so restoring never writes back what was just read.
        updateConfig(false, null, config);
    }

    public DPConfig getConfig() {
        return config;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
