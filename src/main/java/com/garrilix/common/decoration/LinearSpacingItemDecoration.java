/*
 * Gives each item of a RecyclerView offsets so a linear list gets even gaps. getItemOffsets works
 * out the gap before and after an item from its adapter position and the state's item count. It
 * then places those gaps on left/right or top/bottom, depending on the list's orientation. The
 * three settings are fixed at construction and read on every layout pass.
 */
package com.garrilix.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps in a linear list: spacing between neighbouring items along the list, sideSpacing on both
 * sides across it, and with includeEdge also spacing before the first and after the last item.
 * The direction follows the list's LinearLayoutManager (vertical when there is none).
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int sideSpacing;
    private final boolean includeEdge;

    public LinearSpacingItemDecoration(int spacing, int sideSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.sideSpacing = sideSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        boolean first = position == 0;
        boolean last = position == count - 1;
        // Every item except the first takes spacing before it, so neighbours end up exactly one
        // spacing apart; with spacing 8 and no includeEdge, positions 0, 1, 2 get 0, 8, 8 before
        // and 0 after.
        int before = first ? (includeEdge ? spacing : 0) : spacing;
        int after = last && includeEdge ? spacing : 0;

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(before, sideSpacing, after, sideSpacing);
        } else {
            outRect.set(sideSpacing, before, sideSpacing, after);
        }
    }
}
