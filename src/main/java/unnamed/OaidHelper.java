/*
 * Lazily creates one shared provider from a context and asks it for a string on a worker thread.
 * getOaid calls init itself, so callers need no separate setup step. A missing provider or any
 * provider failure yields null. getOaidId reads the "id" field of a JSON object.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public class OaidHelper {
    public static ContextNameProvider oaidService = null;
    public static boolean initialized = false;

    public static void init(Context context) {
        if (oaidService == null && !initialized) {
            synchronized (OaidHelper.class) {
                // Rechecked under the class lock so that two racing threads create the provider at
                // most once.
                if (oaidService == null && !initialized) {
                    oaidService = IdProviderFactory.create(context);
                    // Set even when the factory returns null, so creation is never retried and
                    // getOaid then keeps returning null.
                    initialized = true;
                }
            }
        }
    }

    public static synchronized String getOaid(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null");
        }

        // Only the main looper's thread is rejected; other threads pass, including those without a
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        init(context);
        if (oaidService != null) {
            try {
                return oaidService.resolveName(context);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /** The id string of an OAID object such as {"id": "..."}; null when there is none. */
    public static String getOaidId(org.json.JSONObject oaid) {
        return oaid == null ? null : oaid.optString("id", null);
    }
}
