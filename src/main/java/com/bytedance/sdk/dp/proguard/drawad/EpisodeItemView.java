/*
 * List item for one ContentItem of the mix sheet. getViewType returns the layout resource itself,
 * so there is one view type per layout, and onBind fills the row from views found through the
 * holder.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.graphics.Color;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import unnamed.ContentItem;

/**
 * One episode row of the mix sheet (DrawMixDialog): "第N集" and the video's title; the episode
 * that is playing is drawn highlighted.
 */
public class EpisodeItemView extends BaseItem<ContentItem> {
    private boolean selected;

    public EpisodeItemView(ContentItem data) {
        super(data);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_draw_mix_episode_item_view;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        TextView indexView = holder.getView(R.id.ttdp_draw_mix_episode_index);
        TextView titleView = holder.getView(R.id.ttdp_draw_mix_episode_title);
        indexView.setText("第" + data.getIndex() + "集");
        titleView.setText(data.getTitle());
        // The selected row draws its index and title in the highlight color and the others in
        // white; the item view's selected state is set too, so the row's drawable states follow
        // the same flag.
        int color = selected ? Color.parseColor("#FFFE2C55") : Color.WHITE;
        indexView.setTextColor(color);
        titleView.setTextColor(color);
        holder.itemView.setSelected(selected);
    }
}
