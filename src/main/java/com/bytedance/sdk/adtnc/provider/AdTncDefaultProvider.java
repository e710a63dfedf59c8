package com.bytedance.sdk.adtnc.provider;

import android.content.Context;

import com.bytedance.sdk.adtnc.sdk.inter.AdTncProvider;

import java.util.Map;

import unnamed.TNCLog;

public class AdTncDefaultProvider implements AdTncProvider {
    @Override
    public String getString(Context context, String key, String def) {
        // Falls back to def when the key is missing or the provider query fails.
        String config = MultiProcessAdTncProvider.getReader(context).getString(key, def);
        TNCLog.verbose("AdTNCDefaultProvider", "getProviderString", "result :", config);
        return config;
    }

    @Override
    public void saveMap(Context context, Map<String, ?> map) {

        try {
            MultiProcessAdTncProvider.ProviderEditor editor = MultiProcessAdTncProvider.newEditor(context);
            if (map != null) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    // Only Integer, Long, Float, Boolean and String values are stored. Values of
                    // any other type, and null values, are dropped but still logged.
                    if (value instanceof Integer) {
                        editor.putInt(entry.getKey(), (Integer) value);
                    } else if (value instanceof Long) {
                        editor.putLong(entry.getKey(), (Long) value);
                    } else if (value instanceof Float) {
                        editor.putFloat(entry.getKey(), (Float) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(entry.getKey(), (Boolean) value);
                    } else if (value instanceof String) {
                        editor.putString(entry.getKey(), (String) value);
                    }
                    TNCLog.warn("AdTNCDefaultProvider", "saveMapToProvider", "key :", entry.getKey(), "value :" + value);
                }
                // A null map sends nothing. Every failure is swallowed.
                editor.apply();
            }
        } catch (Throwable ignore) {
        }
    }


}
