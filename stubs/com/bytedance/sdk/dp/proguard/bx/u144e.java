// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.bx;

/** The SDK's bundled HTTP client: one stream allocation of a call (no such class in okhttp 3.14). */
public final class u144e {

    private u144e() {
    }
}
