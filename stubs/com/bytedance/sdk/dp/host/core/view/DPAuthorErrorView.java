// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Error page of the author screen; a plain placeholder. */
public class DPAuthorErrorView extends FrameLayout {

    public DPAuthorErrorView(Context context) {
        super(context);
    }

    public DPAuthorErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
