/*
 * Static wrappers around Android's Log that put a fixed prefix before every tag and turn a null
 * message into the text "null".
 */
package unnamed;

import android.util.Log;

/**
 * Logcat output of the ad SDK, tagged "Amiibo.<tag>".
 */
public class DebugLogger {

    private static final String PREFIX = "Amiibo.";

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        // The throwable's toString is the message, and its stack trace is passed along.
        Log.e(PREFIX + "Exception", String.valueOf(throwable), throwable);
    }
}
