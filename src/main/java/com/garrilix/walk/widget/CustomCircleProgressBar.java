/*
 * Draws a progress ring. The constructor sets up a faint full-circle paint and a round-capped
 * progress paint. setProgress and setMaxProgress change the counters and call invalidate, and
 * onDraw redraws the arc from progress over maxProgress. The listener is called from setProgress
 * only on the step that reaches the maximum.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.OnProgressFullListener;

/**
 * A ring that fills as progress is added, the video reward's circle. {@link #setProgress(int)}
 * adds a step (0 empties the ring); reaching the maximum tells the listener once, and further
 * steps are ignored until the ring is emptied or given a new maximum.
 */
public class CustomCircleProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Starts at 100, and setMaxProgress keeps it at least 1, so onDraw never divides by zero.
     */
    private int maxProgress = 100;
    private int progress;
    private OnProgressFullListener listener;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp for both rings, for example 11 px at density 2.75.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFFFC107"));
    }

    public void setRewardListener(OnProgressFullListener listener) {
        this.listener = listener;
    }

    /** A new maximum (at least 1) empties the ring. */
    public void setMaxProgress(int maxProgress) {
        // A value of 0 or below becomes 1.
        this.maxProgress = Math.max(1, maxProgress);
        progress = 0;
        invalidate();
    }

    /** Adds {@code step} to the ring; 0 empties it. */
    public void setProgress(int step) {
        if (step == 0) {
            progress = 0;
        } else if (progress < maxProgress) {
            // Clamped to the maximum: at 90 of 100, a step of 25 gives 100 and calls the listener.
            progress = Math.min(maxProgress, progress + step);
            if (progress == maxProgress && listener != null) {
                listener.onProgressFull();
            }
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke, since a stroke is centred on its path and would otherwise be
        // cut at the view's edges. The ring fills the view, so a non-square view gives an oval.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        // Starts at -90°, the top, and sweeps clockwise. 360f makes the division float, so 25 of
        // 100 gives a 90° quarter.
        canvas.drawArc(bounds, -90, 360f * progress / maxProgress, false, progressPaint);
    }
}
