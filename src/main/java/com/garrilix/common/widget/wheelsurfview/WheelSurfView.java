/*
 * Draws a wheel of eight sectors in two alternating colours, numbered 1 to 8 clockwise from the
 * top, with a fixed pointer above it. startRotate animates the angle to five full turns plus the
 * offset that brings the chosen sector under the pointer, and onDraw rotates the canvas by that
 * angle. The listener hears rotateBefore, then rotating on every frame, then rotateEnd with the
 * position.
 */
package com.garrilix.common.widget.wheelsurfview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A prize wheel of {@link #SECTORS} sectors, position 1 at the top and the rest clockwise. {@link
 * #startRotate(int)} turns it a few full turns and stops with that position under the pointer,
 * then tells the {@link RotateListener}.
 */
public class WheelSurfView extends View {

    public static final int SECTORS = 8;
    private static final int TURNS = 5;
    private static final long DURATION_MS = 3000;
    private static final int[] COLORS = {0xFFFFE082, 0xFFFFB74D};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private RotateListener rotateListener;
    private ValueAnimator animator;
    private float angle;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRotateListener(RotateListener listener) {
        this.rotateListener = listener;
    }

    public boolean isRotating() {
        return animator != null && animator.isRunning();
    }

    /** Turns the wheel until position (1..SECTORS) stops under the pointer. */
    public void startRotate(final int position) {
        // A start request while the wheel is spinning is ignored, and the running spin keeps its
        // target.
        if (isRotating()) {
            return;
        }
        // Any int maps into 0..7, negative ones too: 1 gives 0, 9 gives 0, 0 gives 7 and -1 gives
        // 6.
        int index = ((position - 1) % SECTORS + SECTORS) % SECTORS;
        float sector = 360f / SECTORS;
        // The sector's centre sits at index * sector degrees clockwise from the top; the wheel turns
        // clockwise so that point comes back to the top.
        float start = angle % 360f;
        // For position 3, index is 2 and a sector is 45 degrees, so end is 1800 + 270 = 2070; 2070
        // mod 360 is 270, which moves the sector centred at 90 degrees to 360, the top.
        float end = 360f * TURNS + (360f - index * sector);
        // Because start is reduced to 0..360 while end is fixed, each spin covers between about
        // four and six turns.
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
            if (rotateListener != null) {
                rotateListener.rotating(a);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (rotateListener != null) {
                    rotateListener.rotateEnd(position, "");
                }
            }
        });
        if (rotateListener != null) {
            // rotateBefore is called before the animation starts and always receives null as its
            // image.
            rotateListener.rotateBefore(null);
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Listeners are removed before cancel, because cancel ends the animator, which would
            // call onAnimationEnd and report rotateEnd for a spin that never finished.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Using 92% of half the shorter side leaves a margin; the pointer's base sits 2 px above
        // the rim.
        float r = size / 2f * 0.92f;
        float sector = 360f / SECTORS;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setTextSize(r / 6f);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < SECTORS; i++) {
            // Sector i is centred at i * sector degrees clockwise from the top (-90 in canvas terms).
            paint.setColor(COLORS[i % COLORS.length]);
            // drawArc counts from three o'clock, so -90 is the top; starting half a sector early
            // puts the sector's centre, not its edge, at i * sector.
            canvas.drawArc(oval, -90f + i * sector - sector / 2f, sector, true, paint);
            canvas.save();
            // Rotating the canvas to the sector's centre lets each number be drawn at the same
            // point above the centre, upright along its own radius.
            canvas.rotate(i * sector, cx, cy);
            paint.setColor(Color.parseColor("#482E0C"));
            canvas.drawText(String.valueOf(i + 1), cx, cy - r * 0.7f, paint);
            canvas.restore();
        }
        canvas.restore();
        pointer.reset();
        // A downward triangle r/5 wide whose tip reaches r/5 inside the rim; it is drawn after the
        // restore, so it does not turn with the wheel.
        pointer.moveTo(cx - r / 10f, cy - r - 2f);
        pointer.lineTo(cx + r / 10f, cy - r - 2f);
        pointer.lineTo(cx, cy - r + r / 5f);
        pointer.close();
        paint.setColor(Color.parseColor("#FF2B2B"));
        canvas.drawPath(pointer, paint);
    }
}
