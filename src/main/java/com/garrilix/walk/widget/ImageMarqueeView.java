/*
 * Holds one empty FrameLayout page per count and flips between them every 3000 ms when there are
 * two or more. init() ties a lifecycle observer to the given activity. Each event goes to the
 * listener once per page, with the page index and its frame. ON_DESTROY unregisters the observer
 * and stops flipping. Calling init() again first drops the previous registration, so only one
 * activity's events reach the pages.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Flips through a number of image pages. Each page is an empty frame that the observer fills as
 * the host activity's lifecycle reaches it (a page set up after the activity started gets the
 * events it missed at once).
 */
public class ImageMarqueeView extends ViewFlipper {

    /** Told of each lifecycle event of the host, once per page. */
    public interface ViewLifecycleObserver {
        void onLifecycleChanged(int index, @NonNull FrameLayout container, @NonNull LifecycleOwner lifecycleOwner,
                                @NonNull Lifecycle.Event event);
    }

    private ViewLifecycleObserver observer;
    private LifecycleOwner owner;
    private LifecycleEventObserver lifecycleObserver;

    public ImageMarqueeView(Context context) {
        this(context, null);
    }

    public ImageMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setViewLifecycleObserver(ViewLifecycleObserver observer) {
        this.observer = observer;
    }

    /** Builds {@code count} pages in the lifecycle of {@code activity} and starts flipping. */
    public void init(FragmentActivity activity, int count) {
        // Unregisters from any earlier activity before the pages are rebuilt, so an old lifecycle
        // cannot keep calling into the new pages.
        release();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(new FrameLayout(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A null activity leaves the pages built but never filled and not flipping, since
        // release() has already stopped it.
        if (activity == null) {
            return;
        }
        owner = activity;
        lifecycleObserver = (source, event) -> {
            if (observer != null) {
                // The listener is read when each event arrives, so one set after init() still
                // receives later events. With no listener, no page is told, but ON_DESTROY still
                // releases.
                for (int i = 0; i < getChildCount(); i++) {
                    observer.onLifecycleChanged(i, (FrameLayout) getChildAt(i), source, event);
                }
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                release();
            }
        };
        activity.getLifecycle().addObserver(lifecycleObserver);
        if (count > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    private void release() {
        if (owner != null && lifecycleObserver != null) {
            owner.getLifecycle().removeObserver(lifecycleObserver);
        }
        owner = null;
        lifecycleObserver = null;
        stopFlipping();
    }
}
