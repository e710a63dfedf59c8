/*
 * Writes and reads string values in private SharedPreferences files chosen by name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class SharedPrefsUtils {

    public static void saveStrings(Context context, String name, Map<String, String> properties) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            // A null map throws here, before anything is written.
            Set<String> keys = properties.keySet();
            for (String key: keys) {
                editor.putString(key, properties.get(key));
            }
            // commit() writes synchronously, and its success result is ignored.
            editor.commit();
        }
    }

    public static String getString2(Context context, String name, String key, String defaultValue) {
        // Returns defaultValue when the key is absent from that file.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
