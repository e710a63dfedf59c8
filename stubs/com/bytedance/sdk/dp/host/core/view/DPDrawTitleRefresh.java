// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Pull-to-refresh indicator of the draw page title. */
public class DPDrawTitleRefresh extends ProgressBar {

    public DPDrawTitleRefresh(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public DPDrawTitleRefresh(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /** Pull progress from 0 to 1. */
    public void setProgress(float progress) {
        setProgress((int) (Math.max(0F, Math.min(1F, progress)) * 100));
    }
}
