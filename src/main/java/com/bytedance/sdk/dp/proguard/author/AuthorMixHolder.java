/*
 * List item that shows a mix's title, shortened to fit a narrow cell.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import unnamed.MixItem;

public class AuthorMixHolder extends BaseItem<MixItem> {
    public AuthorMixHolder(MixItem object) {
        super(object);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_author_mix_item_view;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        final TextView titleView = holder.getView(R.id.ttdp_draw_mix_title);
        final String title = data.getTitle();
        // Titles longer than 7 chars keep their first 7 plus an ellipsis, so a 10-char title shows
        // 7 chars and "..."; null, empty or shorter titles are set as they are.
        if (!TextUtils.isEmpty(title) && title.length() > 7) {
            titleView.setText(title.substring(0, 7) + "...");
        } else {
            titleView.setText(title);
        }
    }
}
