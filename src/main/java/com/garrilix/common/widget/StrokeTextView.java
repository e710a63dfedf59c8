/*
 * Draws outlined text by running the normal TextView drawing twice per frame with different paint
 * settings. The first pass switches the shared text paint to stroke style and the text colour to
 * strokeColor. The second pass restores fill style and the saved colours. drawingStroke marks the
 * span between the two setTextColor calls so that the invalidate they cause is swallowed.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text has an outline: the text is drawn once as a stroke in the stroke colour
 * and once filled in the text colour on top. No outline while the stroke width is 0.
 */
public class StrokeTextView extends AppCompatTextView {

    /**
     * Used only once a positive stroke width is set.
     */
    private int strokeColor = Color.WHITE;
    private float strokeWidth;
    private boolean drawingStroke;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /** Outline width in px. */
    public void setStrokeWidth(float width) {
        // Negative widths become 0, which turns the outline off.
        strokeWidth = Math.max(0f, width);
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth <= 0f) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        // Saved before the outline pass so the whole colour state list, and not only the current
        // colour, is put back afterwards.
        ColorStateList textColors = getTextColors();
        // Outline pass: the text colour is swapped for the stroke colour without a relayout.
        drawingStroke = true;
        paint.setStyle(Paint.Style.STROKE);
        // Round joins keep sharp glyph corners from spiking out when the stroke is wide.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        setTextColor(strokeColor);
        super.onDraw(canvas);
        // Fill pass with the real text colour.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        setTextColor(textColors);
        drawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // setTextColor inside onDraw would otherwise schedule another frame for every frame.
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
