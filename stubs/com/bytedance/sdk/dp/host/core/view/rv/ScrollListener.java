// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView scroll listener with two hooks: onReachEnd() when the list cannot scroll further
 * in its direction, onLoadMore() when the last item comes into view while scrolling forward.
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {

    protected void onReachEnd() {
    }

    protected void onLoadMore() {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        boolean horizontal = lm != null && lm.canScrollHorizontally();
        int delta = horizontal ? dx : dy;
        if (delta <= 0) {
            return;
        }
        boolean atEnd = horizontal ? !recyclerView.canScrollHorizontally(1) : !recyclerView.canScrollVertically(1);
        if (atEnd) {
            onReachEnd();
        }
        if (lm instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            if (last >= 0 && last >= lm.getItemCount() - 1) {
                onLoadMore();
            }
        } else if (atEnd) {
            onLoadMore();
        }
    }
}
