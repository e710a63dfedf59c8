/*
 * True when the device's Android API level is P (28) or higher.
 */
package unnamed;

import android.os.Build;

public class VersionChecker {
    public static boolean isAndroidPOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
