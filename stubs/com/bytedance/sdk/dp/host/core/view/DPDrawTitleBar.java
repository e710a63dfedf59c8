// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Title bar of the draw page. */
public class DPDrawTitleBar extends FrameLayout {

    private boolean refreshing;

    public DPDrawTitleBar(Context context) {
        super(context);
    }

    public DPDrawTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
