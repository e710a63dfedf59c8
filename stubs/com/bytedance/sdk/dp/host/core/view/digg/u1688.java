// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view.digg;

/** Like ("digg") animation resources, prepared once at SDK start. */
public final class u1688 {

    private static boolean sPrepared;

    private u1688() {
    }

    public static synchronized void ᘷ() {
        sPrepared = true;
    }
}
