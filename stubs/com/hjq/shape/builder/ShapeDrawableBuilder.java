// Stand-in for the ShapeView library (not served here): only the members this app calls.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Collects a solid color or a two-color gradient and puts it on the view as a GradientDrawable
 * background when intoBackground() is called.
 */
public final class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor;
    private int[] mSolidGradientColors;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mSolidGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        mSolidGradientColors = new int[]{startColor, endColor};
        return this;
    }

    /**
     * The drawable gets only the solid color or gradient. Corners, stroke and state drawables that
     * the ShapeView library would keep for the view are dropped.
     */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        if (mSolidGradientColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(mSolidGradientColors);
        } else {
            drawable.setColor(mSolidColor);
        }
        mView.setBackground(drawable);
    }
}
