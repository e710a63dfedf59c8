/*
 * Encrypts a value with CipherUtils and saves it under the given key in the named shared
 * preferences; a null context or an empty name or key skips the write, and failures are swallowed.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {
    public static synchronized void reportEvent(Context context, String sharedPrefName, String key, String value) {
        if (StringUtils.isEmpty(sharedPrefName) || StringUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            String encryptedKey = CipherUtils.encrypt(CipherUtils.getKey(), value);
            Map<String, String> strings = new HashMap<>();
            strings.put(key, encryptedKey);
            SharedPrefsUtils.saveStrings(context, sharedPrefName, strings);
        } catch (Throwable e) {

        }
    }
}
