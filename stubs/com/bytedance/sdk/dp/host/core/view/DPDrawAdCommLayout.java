// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Bottom bar laid over a draw ad (title, description); a placeholder here. */
public class DPDrawAdCommLayout extends FrameLayout {

    private Object clickDrawListener;
    private int bottomOffset;

    public DPDrawAdCommLayout(Context context) {
        super(context);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The draw page callback told about clicks on this bar. */
    public void setClickDrawListener(Object listener) {
        this.clickDrawListener = listener;
    }

    public void setBottomOffset(int offset) {
        this.bottomOffset = offset;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), offset);
    }

    public void applyLayoutParams(ViewGroup.LayoutParams params) {
        if (params != null) {
            setLayoutParams(params);
        }
    }

    public void render() {
        setVisibility(VISIBLE);
    }

    public void reset() {
        setVisibility(GONE);
    }

    public void release() {
        clickDrawListener = null;
        removeAllViews();
    }
}
