// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/** LinearLayout that asks a listener whether to take touch events from its children. */
public class DPInterceptLinearLayout extends LinearLayout {

    private OnInterceptListener listener;

    public DPInterceptLinearLayout(Context context) {
        super(context);
    }

    public DPInterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptListener(OnInterceptListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener != null && listener.shouldIntercept()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptListener {
        boolean shouldIntercept();
    }
}
