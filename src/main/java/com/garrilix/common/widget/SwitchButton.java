/*
 * Implements a two-state toggle as a single custom-drawn view. checked holds the logical state,
 * and progress is the thumb position that animateThumb moves between 0 and 1; onDraw derives both
 * the track colour and the thumb centre from progress. A click or toggle changes the state and
 * notifies the listener, while the public setChecked changes it silently. Both paths go through
 * the private setChecked, which ignores a call that would not change the state.
 */
package com.garrilix.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch drawn in code: a rounded track (green when on, grey when off) with a white thumb
 * that slides across. A tap toggles it and reports the new state to the listener.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The logical state changes at once, while progress follows over the animation.
     */
    private boolean checked;
    /** Thumb position, 0 = off side, 1 = on side. */
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // A click toggles with notification, the same as toggle().
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without telling the listener. */
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void toggle() {
        setChecked(!checked, true);
    }

    private void setChecked(boolean checked, boolean notify) {
        // A call with the current state does nothing: no animation and no callback.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The state is set before the listener runs, so isChecked() inside the callback returns
        // the new value.
        animateThumb(checked ? 1f : 0f);
        if (notify && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    private void animateThumb(float end) {
        if (animator != null) {
            animator.cancel();
        }
        // Before the first layout the thumb jumps straight to its end position; this covers
        // setChecked called right after creation.
        if (!isLaidOut()) {
            progress = end;
            invalidate();
            return;
        }
        // Starts from the current progress, so reversing mid-animation moves the thumb back from
        // where it is.
        animator = ValueAnimator.ofFloat(progress, end);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 48 by 28 dp plus padding; resolveSize lets an exact or smaller
        // parent spec win.
        int width = resolveSize(dp(48) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || height <= 0) {
            return;
        }
        // A radius of half the height makes the track ends fully round.
        float radius = height / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, progress));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = dp(2);
        float thumbRadius = radius - inset;
        float startX = left + radius;
        float endX = right - radius;
        // The thumb centre slides between points one radius from each end; on a 48 by 28 dp track,
        // with radius 14 and thumb radius 12, it moves from x 14 to 34 dp.
        float cx = startX + (endX - startX) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float t) {
        // Interpolates each channel linearly: t 0 gives from, 1 gives to, and 0.5 gives the
        // midpoint of every channel.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
