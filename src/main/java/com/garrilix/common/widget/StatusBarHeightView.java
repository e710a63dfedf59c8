/*
 * Reserves vertical space equal to the system status bar height, whatever height the layout asks
 * for.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

/**
 * Empty view exactly as tall as the status bar, put at the top of pages that draw under it.
 */
public class StatusBarHeightView extends View {

    public StatusBarHeightView(Context context) {
        super(context);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Status bar height in px from the system dimension, 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // That 0 case gives a view of zero height.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height ignores heightMeasureSpec and so the layout height; the width follows the
        // parent's spec as usual.
        setMeasuredDimension(width, getStatusBarHeight(getContext()));
    }
}
