// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.act;

/** Registers the SDK's pages once at start. */
public final class u1637 {

    private static boolean sRegistered;

    private u1637() {
    }

    public static synchronized void ᘷ() {
        sRegistered = true;
    }
}
