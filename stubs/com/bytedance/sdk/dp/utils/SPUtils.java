// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A named SharedPreferences file. */
public final class SPUtils {

    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    private final String name;
    private SharedPreferences prefs;

    private SPUtils(String name) {
        this.name = name;
    }

    public static synchronized SPUtils getInstance(String name) {
        SPUtils sp = INSTANCES.get(name);
        if (sp == null) {
            sp = new SPUtils(name);
            INSTANCES.put(name, sp);
        }
        return sp;
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = InnerManager.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        return prefs().getStringSet(key, def);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
