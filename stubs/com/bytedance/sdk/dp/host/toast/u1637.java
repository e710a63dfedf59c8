// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.toast;

import android.app.Activity;
import android.content.Context;

/** Entry point of the SDK toasts. */
public final class u1637 {

    static u144e current;

    private u1637() {
    }

    /** Starts a toast for the context. */
    public static u144e ᘷ(Context context) {
        return new u144e(context);
    }

    /** Cancels the toast on screen, if any. */
    public static void ᅾ(Activity activity) {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
