package com.bytedance.sdk.adtnc.sdk.inter;

import android.content.Context;

import java.util.Map;

/**
 * Key/value store the ad TNC config is read from and saved to (shared across processes by the
 * default implementation).
 */
public interface AdTncProvider {

    /**
     * The stored string for key, or def when there is none.
     */
    String getString(Context context, String key, String def);

    /**
     * Stores every entry of map.
     */
    void saveMap(Context context, Map<String, ?> map);
}
