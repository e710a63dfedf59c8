// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight.nativecrash;

public class NativeCrashCollector {
    public static int a() {
        return 6;
    }
}
