/*
 * Draws the current progress and the maximum, centred, over a standard horizontal progress bar.
 * The text is sized from the bar's height on every draw.
 */
package com.garrilix.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar that writes "progress/max" over itself. */
public class TextProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Defaults to the platform's horizontal style, so the bar draws as a bar and not a spinner
        // even when no style attribute is given.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#482E0C"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getText() {
        return getProgress() + "/" + getMax();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text size follows the height at draw time: a bar 20px high gets 16px text.
        textPaint.setTextSize(getHeight() * 0.8f);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down and centres the glyphs. With ascent -12 and descent 4, the baseline sits 4px below
        // the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getText(), getWidth() / 2f, y, textPaint);
    }
}
