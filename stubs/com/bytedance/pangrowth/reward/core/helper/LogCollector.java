// Stand-in for the Pangrowth reward SDK (not served here): only the members this app calls.
package com.bytedance.pangrowth.reward.core.helper;

/**
 * The SDK's log collector, which uploads log lines for the SDK maker. Nothing is uploaded here;
 * the caller already prints to the console.
 */
public final class LogCollector {
    public static final LogCollector INSTANCE = new LogCollector();

    private LogCollector() {
    }

    public void collect(int priority, String tag, String message, Throwable throwable) {
    }
}
