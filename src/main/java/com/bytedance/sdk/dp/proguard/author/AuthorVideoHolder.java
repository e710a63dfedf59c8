/*
 * Grid cell for one author video: it is sized to a third of the list width at a 125:165 aspect and
 * shows a formatted count and a cover image.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.CountFormatter;

import unnamed.Episode;
import unnamed.ContentItem;

class AuthorVideoHolder extends BaseItem<ContentItem> {

    private RecyclerView recyclerView;

    public AuthorVideoHolder(ContentItem object, RecyclerView recyclerView) {
        super(object);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewCreated(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The width is a third of the RecyclerView: at 1080 px, w is 360 and the height is
        // 360*165/125 = 475 after integer division. An unlaid-out list has width 0, which gives a
        // height of 0.
        int w = recyclerView.getWidth() / 3;
        if (lp != null) {
            lp.height = w * 165 / 125;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_author2_video;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        int like = data.getType();
        // The count shown comes from getType, formatted by CountFormatter with 2 as its second
        // argument.
        holder.setText2(R.id.ttdp_item_author2_like, CountFormatter.format(like, 2));
        //优先取合辑封面
        String url = data.getVolume() != null ? data.getVolume().getTitle() : null;
        // The first episode's url is used only when the volume gave none and the episode list is
        // non-empty.
        if (url == null && data.getEpisodes() != null && !data.getEpisodes().isEmpty()) {
            //当剧集信息不为空，取第一集的封面图
            Episode episode = data.getEpisodes().get(0);
            url = episode.getUrl();
        }
        //封面占推荐页 1，3
        int w = recyclerView.getWidth() / 3;
        int h = w * 165 / 125;
        // The image is requested at half the cell size, so a 360x475 cell asks for 180x237.
        holder.setImage(R.id.ttdp_item_author2_cover, url, w / 2, h / 2);
    }
}
