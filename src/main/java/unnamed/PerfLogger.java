/*
 * Writes one debug line per measured step through LG.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.LG;

/**
 * Logs how long a step of the content SDK took (e.g. parsing a response).
 */
public class PerfLogger {
    private static final String TAG = "PerfLogger";

    /**
     * @param name     the measured step, e.g. "FavoriteVideoRsp"
     * @param duration milliseconds it took
     */
    public static void record(String name, long duration) {
        // For example, record("FavoriteVideoRsp", 12) logs "FavoriteVideoRsp cost 12ms" under the
        // tag PerfLogger.
        LG.d(TAG, name + " cost " + duration + "ms");
    }
}
