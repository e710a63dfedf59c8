// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Horizontal container that lets its child be dragged past its end and reports the offset:
 * negative when pulled past the right end; end is true when the finger lifts.
 */
public class DPOverScrollLayout extends FrameLayout {

    private OverScrollListener listener;
    private float downX;
    private boolean dragging;

    public DPOverScrollLayout(Context context) {
        super(context);
    }

    public DPOverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OverScrollListener listener) {
        this.listener = listener;
    }

    private boolean childAtEnd() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && !child.canScrollHorizontally(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (downX - ev.getX() > 0 && childAtEnd()) {
                dragging = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int scrollX = (int) Math.min(0F, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onOverScroll(scrollX, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (listener != null) {
                    listener.onOverScroll(scrollX, true);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OverScrollListener {
        void onOverScroll(int scrollX, boolean end);
    }
}
