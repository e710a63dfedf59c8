/*
 * List item that embeds a short video card widget, which loads asynchronously into a container in
 * its layout. On first bind it builds card params and asks a VideoCardAdLoader for a card made
 * from the item's child content. When the loaded element arrives, it is cached and attached. Later
 * binds reattach the cached card directly. The recycled flag and the container tag keep a late
 * load result from being attached to a holder that now shows another item. Play events go to the
 * host, and resume and pause go to the cached card.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.LG;

import unnamed.ContentItem;
import unnamed.ShortVideoCardView;
import unnamed.VideoCardAdLoader;
import unnamed.VideoCardList;
import unnamed.VideoCardParamsHelper;

class NewsVideoCardView extends NewsItemView<ContentItem> {
    private FrameLayout container;
    private View titleLayout;
    private VideoCardAdLoader videoCardLoader;
    private ShortVideoCardView cardView;
    /**
     * Set when the holder is recycled and cleared on each bind. attachCardView checks it.
     */
    private boolean recycled = false;

    public NewsVideoCardView(ContentItem feed) {
        super(feed);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_news_item_video_card;
    }

    @Override
    public void onBind(final ItemViewHolder holder) {
        LG.d("NewsVideoCardView", "load video card start");
        recycled = false;
        container = (FrameLayout) holder.getView(R.id.ttdp_container);
        titleLayout = holder.getView(R.id.ttdp_title_layout);
        // Tags the container with this item so attachCardView can tell whether the holder was
        // rebound to another item.
        container.setTag(data);
        // Clears any previous card and hides the title until a card is attached again.
        container.removeAllViews();
        titleLayout.setVisibility(View.GONE);
        // The loaded card is cached on this item, so a rebind reuses it instead of loading again.
        if (cardView == null) {
            DPWidgetVideoCardParams params = DPWidgetVideoCardParams.obtain().hideTitle(true);
            if (host != null) {
                params.dislikeListener(host.getActivity(),
                        new DPWidgetVideoCardParams.IDislikeListener() {
                            @Override
                            public void onSelected(String id) {

                            }
                        });
            }
            VideoCardParamsHelper.prepare(params);
            videoCardLoader = VideoCardAdLoader.create();
            videoCardLoader
                    .loadCardWithList(categoryId, params, new IDPWidgetFactory.Callback() {
                        @Override
                        public void onError(int code, String msg) {
                            LG.d("NewsVideoCardView", "load video card error");
                        }

                        @Override
                        public void onSuccess(IDPElement element) {
                            LG.d("NewsVideoCardView", "load video card success");
                            // An element of any other type is ignored, which leaves the container
                            // empty and the title hidden.
                            if (element instanceof ShortVideoCardView) {
                                cardView = (ShortVideoCardView) element;
                                attachCardView();
                            }
                        }
                    }, data.getChildren(), 4, new VideoCardList.Listener() {
                        @Override
                        public void onItemShow(@Nullable Object item, int position) {
                        }

                        @Override
                        public void onVideoPlay(@Nullable ContentItem feed, long duration, long playDuration) {
                            // Play reports reach the host only when one is set.
                            if (host != null) {
                                host.onVideoPlay(feed, duration, playDuration);
                            }
                        }

                        @Override
                        public void onItemSelected(@Nullable Object item, int position) {
                        }
                    });
        } else {
            attachCardView();
        }
    }

    /**
     * Does nothing until the card has loaded.
     */
    public void onResume() {
        if (cardView != null) {
            cardView.resumeVideo();
        }
    }

    public void onPause() {
        if (cardView != null) {
            cardView.pauseVideo();
        }
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        super.onRecycled(holder);
        recycled = true;
    }

    // Adds the loaded card only if the holder still shows this item.
    private void attachCardView() {
        // Checked in this order: the holder was recycled, the container was rebound to a different
        // item (compared by identity), or there is no card yet.
        if (recycled) {
            return;
        }
        if (container.getTag() != data) {
            return;
        }
        if (cardView == null) {
            return;
        }
        View cardRoot = cardView.getView();
        // A View can have only one parent, so the card is detached from the container it was in
        // before. Otherwise addView would throw.
        if (cardRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) cardRoot.getParent()).removeView(cardRoot);
        }
        container.addView(cardRoot);
        titleLayout.setVisibility(View.VISIBLE);
    }
}
