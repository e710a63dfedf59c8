/*
 * Lazily created singleton that reads and writes strings, longs and string sets in one private
 * SharedPreferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SpStore {
    private static SpStore instance;
    private SharedPreferences prefs;

    public static SpStore getInstance() {
        if (instance == null) {
            instance = new SpStore();
        }
        return instance;
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return prefs.getStringSet(key, defValue);
    }

    /**
     * init must run before any getter or put method, because they all use prefs, which stays null
     * until this call.
     */
    public void init(Context context) {
        this.prefs = context.getSharedPreferences("pap_trans_sdk", Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so no write
     * result is returned.
     */
    public void putStringSet2(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
