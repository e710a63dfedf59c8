// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.app.Dialog;

/** Base of the SDK's bottom dialogs. */
public class u1637 extends Dialog {

    public u1637(Activity activity, int themeResId) {
        super(activity, themeResId);
    }
}
