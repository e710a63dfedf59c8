/*
 * Renders an ad inside a live-card list item and reports its playback events. onBind finds the
 * rounded container and gets an ad from adBinder, or requests one through BannerManager.
 * attachAdView then moves the ad's view into the container, and bindAd installs the playback and
 * dialog listeners. The ad is cached in a field until onRecycled clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardClickListener;
import com.bytedance.sdk.dp.host.core.view.DPCornerFrameLayout;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveAdCardHolder extends BaseItem<ContentItem> {
    private AdSlot liveItem;
    private AdCardBinder<LiveAdCardHolder, AdContract> adBinder;
    private DPCornerFrameLayout cornerLayout;
    private LiveCardClickListener itemListener;
    /**
     * Ad currently shown by this item; null until obtained or loaded, and reset to null on
     * recycle.
     */
    private AdContract ad;

    public LiveAdCardHolder(ContentItem d, DPWidgetLiveCardParams l, AdSlot liveIt,
                            AdCardBinder<LiveAdCardHolder, AdContract> binder, LiveCardClickListener listener) {
        super(d);
        liveItem = liveIt;
        adBinder = binder;
        itemListener = listener;
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        super.onRecycled(holder);
        // Clearing the ad makes the next bind ask adBinder again or load a fresh ad.
        ad = null;
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_live_card_ad;
    }

    @Override
    public void onBind(final ItemViewHolder holder) {
        // The container is looked up again on every bind because the holder passed in may differ
        // from the previous one.
        cornerLayout = (DPCornerFrameLayout) holder.getView(R.id.ttdp_live_card_item_ad_card);
        // Corner radius of 2dp, converted to pixels for the current density.
        cornerLayout.setRadius(DensityUtils.dp2px(2f));
        if (ad == null) {
            ad = adBinder.obtainAd(this);
        }
        if (ad != null) {
            attachAdView(holder);
            adBinder.attachAd(this, ad);
        } else {
            // The container is emptied before loading so no view from a previous bind stays
            // visible while the request is pending.
            cornerLayout.removeAllViews();
            AdLoadParams params = AdLoadParams.create();
            params.setDisplayName(data.getDisplayName());
            BannerManager.getInstance().loadAd(liveItem, params, new AdView.AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdContract> list) {
                    // An empty or null result leaves ad null, so the next bind tries again; only
                    // the first ad in the list is used.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    ad = list.get(0);
                    adBinder.attachAd(LiveAdCardHolder.this, ad);
                    attachAdView(holder);
                }

                @Override
                public void onAdFailed(int code, String msg) {

                }
            });
        }
    }

    private void attachAdView(final ItemViewHolder holder) {
        View adView = ad.getAdView();
        // Skips re-adding when the view is already in this container. A view with any other parent
        // is detached first, since Android rejects adding a view that already has a parent.
        if (adView != null && adView.getParent() != cornerLayout) {
            if (adView.getParent() != null) {
                ViewGroup vg = (ViewGroup) adView.getParent();
                // removeAllViews clears every child of the old parent, not just the ad view.
                vg.removeAllViews();
            }
            cornerLayout.addView(adView);
        }
        // Listeners are bound even when the ad has no view.
        bindAd(ad, holder);
    }

    private void bindAd(final AdContract ad, final ItemViewHolder holder) {
        if (ad == null || holder == null) {
            return;
        }
        // Extra info is read once here and merged into every event map; because it is added last,
        // its keys override those set by AdLogHelper.
        final Map<String, Object> extraInfo = ad.getExtraInfo();
        ad.setTimingListener(new AdContract.TimingListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSizeChanged(int width, int height) {

            }

            @Override
            public void onBuffer(long pos, long buffer) {

            }

            @Override
            public void onPlayProgress(long pos, long duration) {
                // Each timing event first reports through AdReporter. It then builds an event map
                // and forwards it to the IDPAdListener registered under this slot's id, if there
                // is one.
                AdReporter.getInstance().reportProgress(liveItem);
                if (BannerManager.getInstance().listeners != null && liveItem != null) {
                    Map<String, Object> extra = new HashMap<>();
                    AdLogHelper.putAdInfo(extra, liveItem, ad, null);
                    AdLogHelper.putDuration(duration, extra);
                    AdLogHelper.putProgress(pos, extra);
                    if (extraInfo != null) {
                        extra.putAll(extraInfo);
                    }
                    IDPAdListener listener = BannerManager.getInstance().listeners.get(liveItem.getSlotId());
                    if (listener != null) {
                        listener.onDPAdPlayPause(extra);
                    }
                }

            }

            @Override
            public void onPause() {
                AdReporter.getInstance().reportPause(liveItem);
                if (BannerManager.getInstance().listeners != null && liveItem != null) {
                    Map<String, Object> extra = new HashMap<>();
                    AdLogHelper.putAdInfo(extra, liveItem, ad, null);
                    // Pause events carry the ad's full duration from getDurationMillis rather than
                    // a playback position.
                    AdLogHelper.putDuration(ad.getDurationMillis(), extra);
                    if (extraInfo != null) {
                        extra.putAll(extraInfo);
                    }
                    IDPAdListener listener = BannerManager.getInstance().listeners.get(liveItem.getSlotId());
                    if (listener != null) {
                        listener.onDPAdPlayStart(extra);
                    }
                }
            }

            @Override
            public void onResume() {
                AdReporter.getInstance().reportResume(liveItem);
                if (BannerManager.getInstance().listeners != null && liveItem != null) {
                    Map<String, Object> extra = new HashMap<>();
                    // Resume events carry only ad info and extra info, without duration or
                    // position.
                    AdLogHelper.putAdInfo(extra, liveItem, ad, null);
                    if (extraInfo != null) {
                        extra.putAll(extraInfo);
                    }
                    IDPAdListener listener = BannerManager.getInstance().listeners.get(liveItem.getSlotId());
                    if (listener != null) {
                        listener.onDPAdPlayContinue(extra);
                    }
                }
            }

            @Override
            public void onPlayed(long duration) {
                AdReporter.getInstance().reportPlayed(liveItem);
                if (BannerManager.getInstance().listeners != null && liveItem != null) {
                    Map<String, Object> extra = new HashMap<>();
                    AdLogHelper.putAdInfo(extra, liveItem, ad, null);
                    AdLogHelper.putDuration(duration, extra);
                    if (extraInfo != null) {
                        extra.putAll(extraInfo);
                    }
                    IDPAdListener listener = BannerManager.getInstance().listeners.get(liveItem.getSlotId());
                    if (listener != null) {
                        listener.onDPAdPlayComplete(extra);
                    }
                }
            }
        });
        Context context = holder.itemView.getContext();
        // showDialog gets the Activity only when the item's context is one; any other context
        // passes null.
        Activity act = null;
        if (context instanceof Activity) {
            act = (Activity) context;
        }
        ad.showDialog(act, new AdContract.DialogListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onChoose(int position, String s) {
                if (itemListener != null) {
                    // Choosing a dialog option is reported as a card click on this item, with no
                    // view.
                    itemListener.onCardClick(null, LiveAdCardHolder.this, data);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
