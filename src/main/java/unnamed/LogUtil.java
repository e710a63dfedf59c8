/*
 * Wraps android.util.Log so each level prints only if HttpLibrary.isDebug() was true at class
 * load. The flags are read once and never change afterwards.
 */
package unnamed;

import android.util.Log;

import com.zzxy.httplibrary.HttpLibrary;

public final class LogUtil {
    public static final boolean debugEnabled;
    public static final boolean errorEnabled;
    public static final boolean infoEnabled;

    static {
        debugEnabled = HttpLibrary.isDebug();
        infoEnabled = HttpLibrary.isDebug();
        HttpLibrary.isDebug();
        errorEnabled = HttpLibrary.isDebug();
    }

    public static int e(String tag, String msg) {
        if (errorEnabled) {
            // String.valueOf turns a null message into "null". A disabled level returns 0 instead
            // of Log's byte count.
            return Log.e(tag, String.valueOf(msg));
        }
        return 0;
    }

    public static int d(String s, String s1) {
        if (debugEnabled) {
            return Log.d(s, String.valueOf(s1));
        }
        return 0;
    }

    public static int i(String tag, String msg) {
        if (infoEnabled) {
            return Log.i(tag, String.valueOf(msg));
        }
        return 0;
    }

    public static int w(String tag, String msg) {
        // Warnings are gated by the info flag.
        if (infoEnabled) {
            return Log.w(tag, String.valueOf(msg));
        }
        return 0;
    }
}
