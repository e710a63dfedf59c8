/*
 * Shows a user-profile grid of favorite videos, three cells per row. The constructor sizes every
 * cell once, from the profile parameter's width or from the screen width. Each bind loads the
 * first episode's URL as the cover. Tapping a cover opens DPDrawPlayActivity with the whole data
 * list, the tapped position, the view model's cursor and the extra parameters.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.CountFormatter;

import java.util.List;
import java.util.Map;

import unnamed.ContentItem;
import unnamed.Episode;

public class UserFavoriteVideoAdapter extends AdapterHolder<ContentItem> {

    private final DPWidgetUserProfileParam userProfileParam;
    private Map<String, Object> extraParams;
    /**
     * Cell size in pixels, fixed in the constructor; while either stays zero,
     * onCreateItemViewHolder keeps the layout's own size.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;


    public UserFavoriteVideoAdapter(DPHomePageViewModel homePageViewModel, DPWidgetUserProfileParam userProfileParam, Map<String, Object> extraParams) {
        super(homePageViewModel, DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE);
        this.userProfileParam = userProfileParam;
        this.extraParams = extraParams;
        // Must run after userProfileParam is assigned, because the size is derived from it.
        calculateItemSize();
    }

    // Three columns separated by 2dp, each cover in a 124:165 ratio
    private void calculateItemSize() {
        int width = userProfileParam.mWidth;
        int height = userProfileParam.mHeight;
        // mHeight only serves as a zero check here; its value never enters the result.
        if (width == 0 || height == 0) {
            // Example: a 1080px screen at density 3 gives (1080 - 6) / 3 = 358.0, so the width is
            // 358 and the height is (int)(358 * 165 / 124) = 476.
            float itemWidthF = (DensityUtils.getScreenWidth(InnerManager.getContext()) - DensityUtils.dp2px(2.0f)) * 1.0f / 3f;
            itemWidth = (int) itemWidthF;
            itemHeight = (int) (itemWidthF * 165f / 124f);
        } else {
            // mWidth is read as dp, so at density 3 a width of 360 yields the same 358 x 476 cell
            // as a 1080px screen.
            float itemWidthF = (DensityUtils.dp2px(width) - DensityUtils.dp2px(2.0f)) * 1.0f / 3f;
            itemWidth = (int) itemWidthF;
            itemHeight = (int) (itemWidthF * 165f / 124f);
        }
    }

    /**
     * Without episodes or with an empty first-episode URL, no image request is made for the cover.
     */
    private void bindCover(VideoViewHolder videoViewHolder, @NonNull ContentItem item) {
        Context context = videoViewHolder.itemView.getContext();
        List<Episode> episodeList = item.getEpisodes();
        if (episodeList != null && !episodeList.isEmpty()) {
            Episode episode = episodeList.get(0);
            String coverUrl = episode.getUrl();
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageRequest request = ImageLoader.with(context).load(coverUrl);
                request.tag("home_page");
                request.config(Bitmap.Config.RGB_565);
                // Decoding at the cell size with RGB_565 (2 bytes per pixel) keeps each cover
                // bitmap small; centerCrop fills the 124:165 cell without distortion.
                request.resize(itemWidth, itemHeight);
                request.centerCrop();
                request.into(videoViewHolder.coverView);
            }
        }
    }

    private static class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder, so binding a recycled holder does no further
         * findViewById calls.
         */
        private final ImageView coverView;
        private final TextView likeCountView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.ttdp_grid_item_cover);
            likeCountView = (TextView) itemView.findViewById(R.id.ttdp_like_count);
        }
    }

    @Override
    protected void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        ContentItem item = dataList.get(position);
        bindCover(viewHolder, item);
        viewHolder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it reflects moves made after binding.
                DPDrawPlayActivity.launch(dataList, userProfileParam, holder.getAdapterPosition(), viewModel.getCursor(), extraParams);
            }
        });

        viewHolder.likeCountView.setText(CountFormatter.format(item.getType(), 2));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_item_favaorite_video, parent, false);
        // The layout's own params are reused when present; otherwise new params are created, so
        // each cell gets the exact computed size.
        if (itemWidth > 0 && itemHeight > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = itemWidth;
                lp.height = itemHeight;
            } else {
                lp = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            }
            view.setLayoutParams(lp);
        }
        return new VideoViewHolder(view);
    }
}
