/*
 * Each setData() call replaces every line with new single-line white 13sp text views that end in
 * an ellipsis when too long. Lines fade in and out over 300 ms and change every 3000 ms. Flipping
 * restarts only when there are at least two lines, so a single line stays still.
 */
package com.garrilix.walk.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** One line at a time out of a list of texts, turning to the next every few seconds. */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        Animation in = new AlphaAnimation(0f, 1f);
        in.setDuration(300);
        Animation out = new AlphaAnimation(1f, 0f);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Shows the texts in turn, from the first; an empty list leaves the view empty. */
    public void setData(List<String> texts) {
        // Stopping first keeps the flipper from advancing while its children are being replaced.
        stopFlipping();
        removeAllViews();
        // A null list behaves like an empty one: no lines are shown and nothing flips.
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextColor(Color.WHITE);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            addView(line);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
