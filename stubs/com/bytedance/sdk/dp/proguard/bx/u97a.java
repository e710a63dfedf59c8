// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.bx;

/** The SDK's bundled HTTP client: the record of failed routes (not public in okhttp 3.14). */
public final class u97a {

    private u97a() {
    }
}
