// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A count with its label, e.g. "12.3w 粉丝". */
public class DPAuthorTipView extends LinearLayout {

    private final TextView count;
    private final TextView label;

    public DPAuthorTipView(Context context) {
        this(context, null);
    }

    public DPAuthorTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        count = new TextView(context);
        label = new TextView(context);
        addView(count);
        addView(label);
    }

    public void setTip(String tip, String value) {
        label.setText(tip);
        count.setText(value);
    }
}
