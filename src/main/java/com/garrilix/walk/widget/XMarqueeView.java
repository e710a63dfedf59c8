/*
 * An adapter fills one view per row, each created and bound once. setAdapter() links the adapter
 * back to this view, so its notifyDataChanged() discards every view and builds them all again.
 * Flipping every 3000 ms runs only with two or more rows.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * Flips vertically through the rows of its adapter, one at a time.
 */
public class XMarqueeView extends ViewFlipper {

    /** Rows of the marquee; {@link #notifyDataChanged()} rebuilds the views. */
    public abstract static class Adapter {
        /**
         * Set by setAdapter(); while it is null, notifyDataChanged() does nothing.
         */
        private XMarqueeView marqueeView;

        public abstract int getItemCount();

        public abstract View onCreateView(XMarqueeView parent);

        public abstract void onBindView(View view, int position);

        public void notifyDataChanged() {
            if (marqueeView != null) {
                marqueeView.build();
            }
        }
    }

    private Adapter adapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.marqueeView = this;
        build();
    }

    private void build() {
        removeAllViews();
        // No views are reused: each rebuild asks onCreateView() for a fresh view per row. For
        // example, three rows give three create calls and three bind calls.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(view, i);
            addView(view);
        }
        if (adapter.getItemCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }
}
