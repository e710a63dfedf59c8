// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

import android.content.Context;

public abstract class IDPToastController {

    public boolean onToast(Context context, String msg, DPToastType type) {
        return false;
    }
}
