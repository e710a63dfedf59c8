/*
 * Lays out a RecyclerView as a grid like GridLayoutManager, but a layout pass that throws
 * IndexOutOfBoundsException is logged and abandoned, and predictive item animations are switched
 * off.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException a
 * RecyclerView throws when its data changed without a matching notify: the layout pass is
 * dropped and logged instead of crashing the app.
 */
public class XGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "XGridLayoutManager";

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
     * False tells RecyclerView to skip the pre-layout pass used for predictive item animations, so
     * items appear and disappear without those animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
