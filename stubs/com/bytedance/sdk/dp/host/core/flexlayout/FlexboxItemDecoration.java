// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.flexlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Divider between flex items: the drawable's intrinsic width right of and height below each item. */
public class FlexboxItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable drawable;

    /**
     * Context is ignored, so nothing is drawn until setDrawable; the flexbox library's decoration
     * starts with the theme's list divider and draws both directions.
     */
    public FlexboxItemDecoration(Context context) {
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (drawable == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, Math.max(0, drawable.getIntrinsicWidth()), Math.max(0, drawable.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int w = Math.max(0, drawable.getIntrinsicWidth());
            drawable.setBounds(child.getRight(), child.getTop(), child.getRight() + w, child.getBottom());
            drawable.draw(c);
        }
    }
}
