/*
 * Fills and toggles the overlay cards on a video ad. bindViews always fills the small card and,
 * when adStyle is 1, also a big card with icon, title, description and action text.
 * scheduleBigCard fades the big card in 5000 ms later on the main thread. hideViews cancels
 * pending fades and hides both cards. bindViews must run first; until then the big card is null
 * and scheduling returns at once.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdContract;

class VideoAdCardHolder extends AdViewHolder {


    private View smallCardView;
    private View smallPlayButton;

    /**
     * Looked up only when adStyle is 1; otherwise these stay null.
     */
    private View bigCardView;
    private ImageView bigIconView;
    private TextView bigTitleView;
    private TextView bigDescView;
    private View bigPlayButton;
    private View bigCloseButton;
    private TextView bigEnterRoomView;

    /**
     * Its only posts are the delayed fade-ins, which hideViews clears all at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Animation fadeAnimation;


    public VideoAdCardHolder(View rootView, AdContract adModel) {
        super(rootView, adModel);
    }

    /**
     * Built on first use and reused, so every fade shares one 500 ms accelerating alpha animation
     * from 0 to 1.
     */
    private Animation getFadeInAnimation() {
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(0f, 1f);
            fadeAnimation.setDuration(500);
            fadeAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeAnimation;
    }

    /**
     * 延时5秒显示综合卡片
     */
    @Override
    public void scheduleBigCard(long duration, long position) {
        // Also returns when the card is already visible. The duration and position arguments are
        // not used. Each call while the card is hidden queues another fade.
        if (bigCardView == null || bigCardView.getVisibility() == View.VISIBLE) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bigCardView.startAnimation(getFadeInAnimation());
                bigCardView.setVisibility(View.VISIBLE);
            }
        }, 5000);
    }

    @Override
    public void bindViews() {
        smallCardView = rootView.findViewById(R.id.ttdp_draw_item_video_ad_small_card2_layout);
        TextView sourceTv = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_source);
        // The source name gets a leading "@", so "name" shows as "@name".
        sourceTv.setText(String.format("@%s", adModel.getSourceName()));
        TextView descTv = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        descTv.setText(buildDesc(smallCardView.getContext(), adModel.getDescription(), adModel.getCtaText()));
        smallPlayButton = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView enterRoomTv = smallCardView.findViewById(R.id.ttdp_enter_live_room_tv);
        enterRoomTv.setText(adModel.getActionText());
        smallCardView.setVisibility(View.VISIBLE);

        if (adStyle == 1) {
            bigCardView = rootView.findViewById(R.id.ttdp_draw_item_video_ad_big_card1_layout);
            bigIconView = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_icon);
            bigTitleView = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_title);
            bigDescView = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_desc);
            bigEnterRoomView = bigCardView.findViewById(R.id.ttdp_enter_live_room_tv);
            bigPlayButton = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_btn);
            bigCloseButton = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_close);
            ImageRequest imageRequest = ImageLoader.with(bigIconView.getContext())
                    .load(adModel.getImageUrl());
            imageRequest.noPlaceholder();
            // The icon loads with no placeholder and is resized to 30 dp square, converted to
            // pixels.
            imageRequest.resize(DensityUtils.dp2px(30.0F), DensityUtils.dp2px(30.0F));
            imageRequest.into(bigIconView);

            bigTitleView.setText(adModel.getSourceName());
            bigDescView.setText(adModel.getDescription());
            bigEnterRoomView.setText(adModel.getActionText());

            // 关闭按钮隐藏综合卡片
            bigCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bigCardView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public List<View> getClickViews() {
        // The small play button is always included; with adStyle 1 the big card's icon, title,
        // description and play button are added. The close button is left out because it has its
        // own listener.
        List<View> views = new ArrayList<>();
        views.add(smallPlayButton);
        if (adStyle == 1) {
            views.add(bigIconView);
            views.add(bigTitleView);
            views.add(bigDescView);
            views.add(bigPlayButton);
        }
        return views;
    }

    @Override
    public void hideViews() {
        // Cancels queued fades first so none can make the big card visible again after it is
        // hidden.
        handler.removeCallbacksAndMessages(null);
        if (smallCardView != null) {
            smallCardView.setVisibility(View.GONE);
        }
        if (bigCardView != null) {
            bigCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public List<View> getCardViews() {
        // Always two entries, small card then big card; the big entry is null when adStyle is not
        // 1.
        List<View> visibilityViews = new ArrayList<>();
        visibilityViews.add(smallCardView);
        visibilityViews.add(bigCardView);
        return visibilityViews;
    }
}
