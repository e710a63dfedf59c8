/*
 * Supplies the RecyclerView item for ad slots in a short video card list. It matches Placeholder
 * items and inflates a card sized from the screen width and card height. On bind, it fills the
 * frame with the ad that BannerManager gives for the configured AdSlot. Screen width lives in a
 * static field shared by all instances. setParams must come before getLayoutId or bind, which read
 * params directly.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.delegate.ViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * Des：短视频卡片广告视图
 */
class VideoCardAdItem extends com.bytedance.sdk.dp.proguard.delegate.ItemDelegate {
    private AdSlot adapter;
    private VideoCardCallbacks.AdListener adListener;
    private RecyclerView recyclerView;

    private DPWidgetVideoCardParams params;
    /**
     * Shared by every instance; 0 until set, and kept when later calculations pass 0.
     */
    private static int screenWidth = 0;

    /**
     * A width of 0 keeps the stored width; the pixel width from LayoutUtils is converted to dp.
     */
    public static int calcWidth(int screenWidth, int cardHeight) {
        if (VideoCardAdItem.screenWidth != screenWidth && screenWidth != 0) {
            VideoCardAdItem.screenWidth = screenWidth;
        }
        int width = LayoutUtils.calcWidthPx(VideoCardAdItem.screenWidth, cardHeight);
        return com.bytedance.sdk.dp.utils.DensityUtils.px2dp(width);
    }

    /**
     * Height is 0.56 of the dp width, truncated: a width of 200 dp gives 112 dp.
     */
    public static int calcHeight(int screenWidth, int cardHeight) {
        if (VideoCardAdItem.screenWidth != screenWidth && screenWidth != 0) {
            VideoCardAdItem.screenWidth = screenWidth;
        }
        // The stored width is passed on, so calcWidth makes no further change to it.
        int width = calcWidth(VideoCardAdItem.screenWidth, cardHeight);
        return (int) (width * 0.56);
    }

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
    }

    @Override
    public boolean isForItem(Object item, int position) {
        return item instanceof Placeholder;
    }

    @Override
    public Object getLayoutId() {
        // Inflated without attaching to recyclerView; the view itself is returned as the Object
        // result.
        View view = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_item_video_card_ad, recyclerView, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The dp sizes computed above are turned back into pixels for the layout params.
            params.width = com.bytedance.sdk.dp.utils.DensityUtils.dp2px(calcWidth(screenWidth, this.params.mCardHeight));
            params.height = com.bytedance.sdk.dp.utils.DensityUtils.dp2px(calcHeight(screenWidth, this.params.mCardHeight));
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void bind(ViewHolder holder, Object item, int position) {
        FrameLayout adFrame = (FrameLayout) holder.getView(R.id.ttdp_video_card_item_ad_frame);
        // Outline clipping is only available from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adFrame.setClipToOutline(true);
        }
        AdContract ad = BannerManager.getInstance().getAd(adapter);
        // With no ad for this slot the frame is left as it was, including any earlier ad view.
        if (ad == null) return;
        bindAd(holder, ad, position);
        View adView = ad.d();
        if (adView != null) {
            // Old children are removed so a recycled holder shows only the current ad.
            adFrame.removeAllViews();
            adFrame.addView(adView);
            AdViewUtils.refresh(adFrame);
        }
    }

    /**
     * 绑定广告
     */
    private void bindAd(ViewHolder holder, AdContract ad, int position) {
        if (ad == null || holder == null) {
            return;
        }
        Activity activity = params.mActivity;
        // The click callback is registered only when params carries an activity; the other two
        // dialog callbacks do nothing.
        if (activity != null) {
            ad.showDialog(activity, new AdContract.DialogListener() {

                @Override
                public void a() {

                }

                @Override
                public void a(int i, String s) {
                    if (adListener != null) {
                        // Reports a click with a null first argument and the bound position,
                        // whatever i and s hold.
                        adListener.onAdClick(null, position);
                    }
                }

                @Override
                public void b() {

                }
            });
        }
    }

    public void setAdapter(AdSlot adapter) {
        this.adapter = adapter;
    }

    public void setScreenWidth(int screenWidth) {
        // Writes the static width, so it affects every instance.
        VideoCardAdItem.screenWidth = screenWidth;
    }

    public void setAdListener(VideoCardCallbacks.AdListener adListener) {
        this.adListener = adListener;
    }

    public void setRecyclerView(RecyclerView recycleView) {
        this.recyclerView = recycleView;
    }
}
