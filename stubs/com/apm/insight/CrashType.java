// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight;

public enum CrashType {
    CUSTOM_JAVA,
    DART,
    NATIVE
}
