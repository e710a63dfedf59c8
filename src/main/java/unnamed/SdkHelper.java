/*
 * Wraps a one-time support check for an identifier service, with SwitchFlags.verbose as the
 * "initialized" marker. isEnabled and getOuid throw until init has run.
 */
package unnamed;

import android.content.Context;

public class SdkHelper {

    public static boolean isEnabled() {
        if (!SwitchFlags.verbose) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SwitchFlags.enabled;
    }

    public static void init(Context context) {
        // The support result is stored before verbose is set.
        SwitchFlags.enabled = OuidHelper.Holder.INSTANCE.isSupported(context.getApplicationContext());
        SwitchFlags.verbose = true;
    }

    public static String getOuid(Context context) {
        if (!SwitchFlags.verbose) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return OuidHelper.Holder.INSTANCE.getValue(context.getApplicationContext(), "OUID");
    }
}
