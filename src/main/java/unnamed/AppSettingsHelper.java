/*
 * Static shortcuts that read the name and the enabled flag from the AppSettings instance obtained
 * for the given Context.
 */
package unnamed;

import android.content.Context;

public class AppSettingsHelper {
        public static String getName(Context context) {
            return AppSettings.getInstance(context).getName();
        }

        public static boolean isEnabled(Context context) {
            return AppSettings.getInstance(context).isEnabled();
        }
    }
