/*
 * Lays out a RecyclerView as a list like LinearLayoutManager, but a layout pass that throws
 * IndexOutOfBoundsException is logged and abandoned, and predictive item animations are switched
 * off.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException a
 * RecyclerView throws when its data changed without a matching notify: the layout pass is
 * dropped and logged instead of crashing the app.
 */
public class XLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "XLinearLayoutManager";

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * orientation is RecyclerView.HORIZONTAL or VERTICAL, and reverseLayout true lays the items
     * out from the end.
     */
    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: inconsistent adapter data", e);
        }
    }

    /**
     * False makes RecyclerView skip the predictive pre-layout pass, so item changes are shown
     * without those animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
