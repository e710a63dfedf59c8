/*
 * Adds a non-selectable footer row and listens to its own scrolling. Once the last item (the
 * footer counts) comes into view while more may follow, it marks a load as running, shows the
 * loading text and calls the listener once. No further call happens until setLoadMoreState()
 * clears the running flag, so the caller must call it after every load, whether it succeeded or
 * failed. hasMore starts false, so nothing loads until setLoadMoreState(true, ...) is called.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks its listener for the next page when it is scrolled to its last row, while
 * {@link #setLoadMoreState} says more may follow; a footer row tells the state.
 */
public class ScollListView extends ListView implements AbsListView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private final TextView footer;
    private boolean hasMore = false;
    private boolean loading = false;

    public ScollListView(Context context) {
        this(context, null);
    }

    public ScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setTextColor(0xFF999999);
        addFooterView(footer, null, false);
        // The list has a single scroll listener slot, and it holds this view. A later outside
        // setOnScrollListener would replace it and end load-more.
        super.setOnScrollListener(this);
        showFooter("");
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Ends the load in progress; {@code hasMore} tells whether another page may follow, {@code text}
     * replaces the footer's default words when not empty.
     */
    public void setLoadMoreState(boolean hasMore, String text) {
        this.hasMore = hasMore;
        loading = false;
        showFooter(text);
    }

    private void showFooter(String text) {
        if (text != null && !text.isEmpty()) {
            footer.setText(text);
        } else {
            // These are the default footer words for the two hasMore cases, used whenever no text
            // is given.
            footer.setText(hasMore ? "上拉加载更多" : "没有更多了");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!hasMore || loading || loadMoreListener == null || totalItemCount == 0) {
            return;
        }
        // Example: ten rows plus the footer make 11 items. Showing items 4 to 10 gives 4 + 7 = 11,
        // which reaches the end and triggers one load.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            footer.setText("正在加载...");
            loadMoreListener.onLoadMore();
        }
    }
}
