// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.flexlayout;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Flow layout for a RecyclerView: items are placed in rows from the start edge and wrap to the
 * next row when a row is full (FlexDirection ROW = 0, FlexWrap WRAP = 1, JustifyContent
 * FLEX_START = 0, CENTER = 2). Scrolls vertically.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexDirection;
    private int flexWrap = 1;
    private int justifyContent;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Stored and a relayout requested, but onLayoutChildren never reads it, so items always flow
     * in rows; the flexbox library's manager also lays out columns and reversed orders.
     */
    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop() - scrollOffset;
        int rowHeight = 0;
        int rowStart = 0;
        View[] row = new View[state.getItemCount()];
        int rowCount = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            if (flexWrap != 0 && rowCount > 0 && left + w > getPaddingLeft() + width) {
                shiftRow(row, rowCount, getPaddingLeft() + width - left);
                top += rowHeight;
                left = getPaddingLeft();
                rowHeight = 0;
                rowCount = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            row[rowCount++] = child;
            left += w;
            rowHeight = Math.max(rowHeight, h);
        }
        shiftRow(row, rowCount, getPaddingLeft() + width - left);
        contentHeight = top + rowHeight + scrollOffset - getPaddingTop();
    }

    /** Centers a row when JustifyContent is CENTER (2); other values keep rows at the start. */
    private void shiftRow(View[] row, int count, int free) {
        // The flexbox library also honors FLEX_END and the SPACE_ values; here they leave the row
        // at the start.
        if (justifyContent != 2 || free <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            row[i].offsetLeftAndRight(free / 2);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        int max = Math.max(0, contentHeight - visible);
        int target = Math.max(0, Math.min(max, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
