// Stand-in for the ShapeView library (not served here): only the members this app calls.
package com.hjq.shape.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * Shape drawable built on GradientDrawable. setShape, setSize, setUseLevel, setGradientType,
 * setGradientCenter, setGradientRadius and the ring setters come from GradientDrawable itself.
 * GradientDrawable draws no shadow, so the shadow values are only kept.
 */
public class ShapeDrawable extends GradientDrawable {

    private int mStrokeWidth;
    private int mStrokeColor;
    private float mStrokeDashWidth;
    private float mStrokeDashGap;

    private int mShadowSize;
    private int mShadowColor;
    private int mShadowOffsetX;
    private int mShadowOffsetY;

    public ShapeDrawable() {
        super();
    }

    public ShapeDrawable setRadius(float topLeftRadius, float topRightRadius,
                                   float bottomLeftRadius, float bottomRightRadius) {
        // Corner order for GradientDrawable: top-left, top-right, bottom-right, bottom-left.
        setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        return this;
    }

    public ShapeDrawable setSolidColor(int... colors) {
        if (colors == null || colors.length == 0) {
            setColor(0);
        } else if (colors.length == 1) {
            setColor(colors[0]);
        } else {
            setColors(colors);
        }
        return this;
    }

    public ShapeDrawable setStrokeColor(int... colors) {
        // GradientDrawable strokes with one color; a gradient stroke uses its first color.
        mStrokeColor = colors == null || colors.length == 0 ? 0 : colors[0];
        applyStroke();
        return this;
    }

    public ShapeDrawable setStrokeWidth(int width) {
        mStrokeWidth = width;
        applyStroke();
        return this;
    }

    public ShapeDrawable setStrokeDash(float dashWidth, float dashGap) {
        mStrokeDashWidth = dashWidth;
        mStrokeDashGap = dashGap;
        applyStroke();
        return this;
    }

    public ShapeDrawable setGradientAngle(int angle) {
        angle %= 360;
        if (angle < 0) {
            angle += 360;
        }
        switch (angle) {
            case 0:
                setOrientation(Orientation.LEFT_RIGHT);
                break;
            case 45:
                setOrientation(Orientation.BL_TR);
                break;
            case 90:
                setOrientation(Orientation.BOTTOM_TOP);
                break;
            case 135:
                setOrientation(Orientation.BR_TL);
                break;
            case 180:
                setOrientation(Orientation.RIGHT_LEFT);
                break;
            case 225:
                setOrientation(Orientation.TR_BL);
                break;
            case 270:
                setOrientation(Orientation.TOP_BOTTOM);
                break;
            case 315:
                setOrientation(Orientation.TL_BR);
                break;
            default:
                break;
        }
        return this;
    }

    public ShapeDrawable setShadowSize(int size) {
        mShadowSize = size;
        return this;
    }

    public ShapeDrawable setShadowColor(int color) {
        mShadowColor = color;
        return this;
    }

    public ShapeDrawable setShadowOffsetX(int offsetX) {
        mShadowOffsetX = offsetX;
        return this;
    }

    public ShapeDrawable setShadowOffsetY(int offsetY) {
        mShadowOffsetY = offsetY;
        return this;
    }

    private void applyStroke() {
        setStroke(mStrokeWidth, mStrokeColor, mStrokeDashWidth, mStrokeDashGap);
    }
}
