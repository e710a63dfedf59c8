package com.bytedance.sdk.dp.proguard.author;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

/**
 * Fixed-height placeholder cell with no data to bind.
 */
public class AuthorBlockHolder extends BaseItem<Object> {
    public AuthorBlockHolder(Object object) {
        super(object);
    }

    @Override
    public void onViewCreated(View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null) {
            // 300dp converted to pixels, e.g. 900px at density 3.0.
            final int h = (int) (300 * itemView.getContext().getResources().getDisplayMetrics().density);
            lp.height = h;
            itemView.setLayoutParams(lp);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_author_block_view;
    }

    @Override
    public void onBind(ItemViewHolder holder) {

    }
}
