/*
 * Thin wrappers over android.util.Log at error, debug and info levels, each printing only while
 * the static enabled flag is true.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtils {
    /**
     * 日志开关
     */
    private static boolean enabled = true;

    /**
     * 打印错误
     */
    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * 打印调试信息
     */
    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * 打印消息
     */
    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
