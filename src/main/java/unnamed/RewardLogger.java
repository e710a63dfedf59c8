/*
 * Logs with a fixed tag prefix, printing to logcat only at or above logLevel while always passing
 * the message to LogCollector. Null messages are dropped entirely.
 */
package unnamed;

import android.util.Log;

import com.bytedance.pangrowth.reward.core.helper.LogCollector;

public class RewardLogger {

    /**
     * Android levels rise from DEBUG to ERROR, so the default prints only errors.
     * setLogLevel(Log.DEBUG) prints all four kinds.
     */
    static int logLevel = Log.ERROR;

    public static void logWarn(String tag, String msg) {
        if (msg == null) { return; }
        // For example, tag "task" becomes pangrowth-reward-task for both the console and the
        // collector.
        tag = "pangrowth-reward-" + tag;
        if (logLevel <= Log.WARN) Log.w(tag, msg); // 打印日志到控制台
        LogCollector.INSTANCE.collect(Log.WARN, tag, msg, null); // 收集
    }

    public static void logError(String tag, String msg) {
        if (msg == null) { return; }
        tag = "pangrowth-reward-" + tag;
        if (logLevel <= Log.ERROR) Log.e(tag, msg); // 打印日志到控制台
        LogCollector.INSTANCE.collect(Log.ERROR, tag, msg, null); // 收集
    }

    public static void logDebug(String tag, String msg) {
        if (msg == null) { return; }
        tag = "pangrowth-reward-" + tag;
        if (logLevel <= Log.DEBUG) Log.d(tag, msg); // 打印日志到控制台
        LogCollector.INSTANCE.collect(Log.DEBUG, tag, msg, null); // 收集
    }

    /**
     * 设置打印总开关权重，小于日志输出调用时设置的权重
     */
    public static void setLogLevel(int logLevel) {
        RewardLogger.logLevel = logLevel;
    }

    public static void logInfo(String tag, String msg) {
        if (msg == null) { return; }
        tag = "pangrowth-reward-" + tag;
        if (logLevel <= Log.INFO) Log.i(tag, msg); // 打印日志到控制台
        LogCollector.INSTANCE.collect(Log.INFO, tag, msg, null); // 收集
    }
}
