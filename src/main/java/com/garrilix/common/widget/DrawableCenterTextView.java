/*
 * Draws a TextView's start drawable and its text as one horizontally centred group. onDraw
 * measures the text plus the icon and its padding, then forces start gravity so both begin at the
 * left padding edge. It then shifts the canvas right by half the leftover width before the normal
 * TextView drawing runs.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that centres its start (left) compound drawable together with the text, as one
 * block, instead of pinning the drawable to the view's edge (for wide buttons with an icon).
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable start = drawables[0];
        // Falls back to the absolute left drawable when no relative start drawable was set.
        if (start == null) {
            start = getCompoundDrawables()[0];
        }
        if (start != null) {
            CharSequence text = getText();
            float textWidth = TextUtils.isEmpty(text) ? 0f : getPaint().measureText(text.toString());
            // For example, 100px of text, a 24px icon and 8px of drawable padding give 132px; with
            // 300px available, the shift is (300 − 132) / 2 = 84px.
            float contentWidth = textWidth + start.getIntrinsicWidth() + getCompoundDrawablePadding();
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Text and icon are laid out from the start edge; shifting by half the free space
            // centres the pair.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            canvas.save();
            // Clamped at 0, so content wider than the view is drawn from the start edge instead of
            // being shifted left.
            canvas.translate(Math.max(0f, (available - contentWidth) / 2f), 0f);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
