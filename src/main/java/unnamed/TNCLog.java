/*
 * Wraps android.util.Log with a "[method] parts" line format and a debug switch. join turns the
 * parts into text and skips throwables. throwableOf picks the first throwable so that debug, warn
 * and error can pass it to Log for its stack trace. log, logValue and logResponse are shortcuts
 * into debug.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.dp.core.DevInfo;

import java.net.URL;

/**
 * Log of the TNC (network config) and ad-TNC provider code: each line is "[method] part part...".
 * Only written while the SDK runs in debug mode (DevInfo.sIsDebug); errors are always written.
 */
public class TNCLog {

    private static String join(String method, Object... parts) {
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(method).append(']');
        if (parts != null) {
            for (Object part : parts) {
                // Throwables stay out of the text because debug, warn and error hand the first one
                // to Log separately; verbose and info drop it entirely.
                if (part instanceof Throwable) {
                    continue;
                }
                // StringBuilder writes a null part as "null".
                sb.append(' ').append(part);
            }
        }
        return sb.toString();
    }

    private static Throwable throwableOf(Object... parts) {
        if (parts != null) {
            for (Object part : parts) {
                if (part instanceof Throwable) {
                    return (Throwable) part;
                }
            }
        }
        return null;
    }

    public static void verbose(String tag, String method, Object... parts) {
        // The flag is read on every call, so switching debug mode affects the very next line.
        if (DevInfo.sIsDebug) {
            Log.v(tag, join(method, parts));
        }
    }

    public static void debug(String tag, String method, Object... parts) {
        if (DevInfo.sIsDebug) {
            Log.d(tag, join(method, parts), throwableOf(parts));
        }
    }

    public static void info(String tag, String method, Object... parts) {
        if (DevInfo.sIsDebug) {
            Log.i(tag, join(method, parts));
        }
    }

    public static void warn(String tag, String method, Object... parts) {
        if (DevInfo.sIsDebug) {
            Log.w(tag, join(method, parts), throwableOf(parts));
        }
    }

    public static void error(String tag, String method, Object... parts) {
        // No debug check here, so errors reach logcat in every mode.
        Log.e(tag, join(method, parts), throwableOf(parts));
    }

    /**
     * A strategy step, at debug level.
     */
    public static void log(String tag, String method, String message) {
        debug(tag, method, message);
    }

    /**
     * A strategy step with the value it decided on, at debug level.
     */
    public static void logValue(String tag, String method, String message, Object value) {
        debug(tag, method, message, value);
    }

    /**
     * One answered request: url, ip it went to and HTTP code.
     */
    public static void logResponse(String tag, String method, URL url, String ip, int httpCode) {
        // Produces a line such as "[fetch] url: <url> ip: <ip> code: 200".
        debug(tag, method, "url:", url, "ip:", ip, "code:", httpCode);
    }
}
