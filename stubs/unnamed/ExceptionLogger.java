// Stand-in for AppLog's internal logger (the AppLog SDK is not served here): exceptions go to logcat.
package unnamed;

import android.util.Log;

public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        Log.w("AppLog", throwable);
    }
}
