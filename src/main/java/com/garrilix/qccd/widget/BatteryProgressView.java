/*
 * Draws the bar in onDraw from shownProgress, while progress keeps the target level. setProgress
 * sets both at once. setProgressAnimated drives shownProgress from 0 up to the target through a
 * ValueAnimator that invalidates the view on every frame. Any new call, or detaching the view,
 * first cancels the running animation, so two animators never compete over shownProgress.
 */
package com.garrilix.qccd.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

/**
 * The battery bar of the tool dashboard: a rounded outline filled to the level (0-100). While
 * charging the page animates the fill from empty up to the level again and again.
 */
public class BatteryProgressView extends View {
    private static final int MAX = 100;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    /**
     * The value that is drawn; it equals progress except while an animation runs.
     */
    private float shownProgress;
    private ValueAnimator animator;

    public BatteryProgressView(Context context) {
        this(context, null);
    }

    public BatteryProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The stroke width is 2 dp, converted to pixels.
        float density = context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.parseColor("#4CAF50"));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public int getProgress() {
        return progress;
    }

    /** Shows [progress] at once (clamped to 0-100). */
    public void setProgress(int progress) {
        cancelAnimation();
        this.progress = clamp(progress);
        shownProgress = this.progress;
        invalidate();
    }

    /** Fills the bar from empty up to [progress] over [durationMs]. */
    public void setProgressAnimated(int progress, int durationMs) {
        cancelAnimation();
        this.progress = clamp(progress);
        animator = ValueAnimator.ofFloat(0f, this.progress);
        // Negative durations become 0, since ValueAnimator refuses a negative duration.
        animator.setDuration(Math.max(0, durationMs));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            shownProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private static int clamp(int value) {
        // Example: 130 becomes 100 and -5 becomes 0.
        return Math.max(0, Math.min(MAX, value));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from invalidating a view that is no longer attached.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline is inset by its full stroke width, so the stroke is not clipped at the
        // view's edges.
        float inset = framePaint.getStrokeWidth();
        float radius = getHeight() / 4f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, framePaint);
        // Red when low, orange in the middle, green from half up.
        fillPaint.setColor(shownProgress < 20 ? Color.parseColor("#F44336")
                : shownProgress < 50 ? Color.parseColor("#FF9800") : Color.parseColor("#4CAF50"));
        float pad = inset * 2;
        // Example: width 200 and stroke 4 (density 2) give pad 8; at level 50 the fill ends at 8 +
        // 184 × 0.5 = 100.
        float right = pad + (getWidth() - 2 * pad) * shownProgress / MAX;
        // At level 0, right equals pad, so no empty sliver is drawn.
        if (right > pad) {
            rect.set(pad, pad, right, getHeight() - pad);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
