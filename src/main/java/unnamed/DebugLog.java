/*
 * Gates verbose logging and stack-trace printing behind one static flag, which starts true and is
 * never reassigned here.
 */
package unnamed;

import android.util.Log;

public class DebugLog {

    private static boolean sEnabled = true;

    public static void verbose(String tag, String msg) {
        if (sEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void printThrowable(Throwable throwable) {
        if (sEnabled && throwable != null) {
            throwable.printStackTrace();
        }
    }
}
