/*
 * Draws a rounded progress bar in onDraw: the padded area is the track, the fill covers
 * progress/max of its width, and slanted stripes are drawn inside the fill, clipped to its rounded
 * outline. While the view is attached, an endless linear animator moves the stripes along by two
 * stripe widths every 800 ms and redraws only when there is a fill. The setters clamp their values
 * and redraw.
 */
package com.garrilix.common.widget.bar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Horizontal progress bar drawn in code: a rounded track, a rounded fill for the progress and
 * light diagonal stripes running across the fill while the bar is on screen.
 */
public class StripeProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();
    private int max = 100;
    private int progress;
    private int trackColor = 0x33FFFFFF;
    private int progressColor = 0xFFFF5A3C;
    private int stripeColor = 0x40FFFFFF;
    private float stripeShift;
    private ValueAnimator stripeAnimator;

    public StripeProgressBar(Context context) {
        super(context);
    }

    public StripeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StripeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // max is at least 1, so onDraw never divides by zero, and progress is clamped again to the
        // new max: progress 80 becomes 50 after setMax(50).
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: -5 becomes 0, and 150 with max 100 becomes 100.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setTrackColor(int color) {
        trackColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setStripeColor(int color) {
        stripeColor = color;
        invalidate();
    }

    private float stripeWidth() {
        // 8 dp in pixels, for example 24 px at density 3; bands start two widths apart.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach and dropped on detach, so a detached bar keeps no
        // running animation.
        stripeAnimator = ValueAnimator.ofFloat(0f, 1f);
        stripeAnimator.setDuration(800);
        stripeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        stripeAnimator.setInterpolator(new LinearInterpolator());
        stripeAnimator.addUpdateListener(a -> {
            // The fraction 0..1 becomes a shift of 0..2 widths, exactly one stripe period, so the
            // jump back to 0 on each repeat is not visible.
            stripeShift = (Float) a.getAnimatedValue() * stripeWidth() * 2;
            if (progress > 0) {
                invalidate();
            }
        });
        stripeAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (stripeAnimator != null) {
            stripeAnimator.cancel();
            stripeAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (progress <= 0) {
            return;
        }
        float fillRight = left + (right - left) * progress / max;
        // The fill is never narrower than its height, so a small progress still shows round ends:
        // with a 200 px track 20 px high and progress 1 of 100, fillRight is 2 px in, but the fill
        // is 20 px wide.
        rect.set(left, top, Math.max(fillRight, left + radius * 2), bottom);
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Stripes: slanted bands every two stripe widths, clipped to the fill.
        canvas.save();
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        paint.setColor(stripeColor);
        float width = stripeWidth();
        float height = bottom - top;
        // The first band starts one height plus two widths to the left, so at any shift some band
        // still crosses the fill's left edge; each step moves one band and one gap until the
        // fill's right edge is passed.
        for (float x = left - height - width * 2 + stripeShift; x < rect.right; x += width * 2) {
            Path band = new Path();
            // Each band is one width wide along the bottom and leans right by the bar's height, so
            // it runs at 45 degrees.
            band.moveTo(x, bottom);
            band.lineTo(x + width, bottom);
            band.lineTo(x + width + height, top);
            band.lineTo(x + height, top);
            band.close();
            canvas.drawPath(band, paint);
        }
        canvas.restore();
    }
}
