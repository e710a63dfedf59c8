/*
 * Moves its content view down under a finger drag and starts a refresh when the drag is released
 * far enough down. Touch handling takes over only while the content cannot scroll further up and
 * no refresh is running. onInterceptTouchEvent claims the gesture once the finger moves down past
 * the touch slop, and onTouchEvent turns further movement into an offset. applyOffset is the only
 * method that moves the content and spinner, and animateOffsetTo drives it through a
 * ValueAnimator, so currentOffset always holds the position last shown.
 */
package com.garrilix.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container for one scrolling content view. When the content is at its top, a
 * downward drag pulls it down (with resistance) and reveals a spinner; releasing beyond the
 * trigger distance starts a refresh and calls {@link OnRefreshListener#onRefresh()}. The page ends
 * it with {@code setRefreshing(false)}. The spinner is built in code.
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The content moves half as far as the finger, which gives the pull its resistance.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_MS = 250L;

    private final ProgressBar spinner;
    private final int touchSlop;
    private final int spinnerSize;
    /** Pull distance that starts a refresh, and where the content rests while refreshing. */
    private final int triggerOffset;
    /**
     * Upper limit of the pull: the content never moves more than 120dp, however far the finger
     * goes.
     */
    private final int maxOffset;

    private OnRefreshListener listener;
    private boolean refreshing;
    /**
     * True once a downward move has passed the touch slop; intercept and touch handling share it.
     */
    private boolean dragging;
    /**
     * Reset to the finger position when dragging starts, so the offset grows from 0 instead of
     * jumping by the slop.
     */
    private float downY;
    private float currentOffset;
    private ValueAnimator offsetAnimator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinnerSize = dp(30);
        triggerOffset = dp(64);
        maxOffset = dp(120);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.INVISIBLE);
        // Pinned to the top centre; applyOffset moves it down with translationY.
        LayoutParams params = new LayoutParams(spinnerSize, spinnerSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        addView(spinner, params);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows (true) or ends (false) the refresh state; the listener is not called from here.
     */
    public void setRefreshing(boolean refreshing) {
        // A repeated call with the same value is ignored unless a drag is in progress; in that
        // case the call ends the drag and animates to the requested state.
        if (this.refreshing == refreshing && !dragging) {
            return;
        }
        this.refreshing = refreshing;
        dragging = false;
        animateOffsetTo(refreshing ? triggerOffset : 0);
    }

    /** The content view: the first child that is not the spinner. */
    private View getTarget() {
        // Skips the spinner added in the constructor; with no other child there is no target, and
        // only the spinner moves.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) {
                return child;
            }
        }
        return null;
    }

    /** Whether the content (or a visible scrolling view inside it) can still scroll up. */
    private static boolean canScrollUp(View view) {
        // Hidden and gone views count as unable to scroll, so they never block the pull.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        // Searches children recursively, so a scrolling view nested inside a wrapper still blocks
        // the pull while it is not at its top.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked on every event, so a list that scrolls back to its top mid-gesture lets the pull
        // take over at the next move.
        if (!isEnabled() || refreshing || canScrollUp(getTarget())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                    downY = ev.getY();
                    cancelAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claims the gesture when no child took the down event, so a drag can start here
                // as well.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY > touchSlop) {
                        dragging = true;
                        downY = ev.getY();
                        cancelAnimation();
                    }
                    return true;
                }
                // For example, a finger 200px below downY gives 100px; upward movement is clamped
                // to 0, and anything past maxOffset stops at maxOffset.
                float offset = Math.max(0f, Math.min(maxOffset, (ev.getY() - downY) * DRAG_RATE));
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancel never starts a refresh; only an up at or past triggerOffset does.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && currentOffset >= triggerOffset) {
                        // Set before the listener runs, so a call to setRefreshing(false) from
                        // onRefresh takes the change path and animates back.
                        refreshing = true;
                        animateOffsetTo(triggerOffset);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void applyOffset(float offset) {
        currentOffset = offset;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (offset <= 0f) {
            spinner.setVisibility(View.INVISIBLE);
        } else {
            spinner.setVisibility(View.VISIBLE);
            // The spinner rides in the gap above the content, centred in it.
            spinner.setTranslationY((offset - spinnerSize) / 2f);
            // The spinner fades in while pulling: 50% opaque at half the trigger distance, fully
            // opaque from the trigger on.
            spinner.setAlpha(Math.min(1f, offset / triggerOffset));
        }
    }

    private void animateOffsetTo(float end) {
        cancelAnimation();
        // Starts from currentOffset, so an interrupted animation or drag continues from where the
        // content is now.
        offsetAnimator = ValueAnimator.ofFloat(currentOffset, end);
        offsetAnimator.setDuration(ANIMATION_MS);
        offsetAnimator.setInterpolator(new DecelerateInterpolator());
        offsetAnimator.addUpdateListener(animation -> applyOffset((Float) animation.getAnimatedValue()));
        offsetAnimator.start();
    }

    private void cancelAnimation() {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
            offsetAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer moves the content after the view has left the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
