/*
 * Shows one ad card in a draw feed. onBind registers a visibility listener and lays out the common
 * layout. loadAd then either requests an ad through BannerManager and keeps the first result, or
 * reuses the cached model. showAd puts the model's view into adFrame and attaches a play listener
 * that fans each playback event out to the event reporter, the slot's IDPAdListener, the item
 * callback and a LuckInfo listener. onPause and onResume take a nested view whose class simple
 * name is "EmptyView" out of the ad view and put it back. onRecycle marks the holder destroyed, so
 * a late load result is dropped, and destroys the model.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.proguard.event.VideoVisibilityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdAdView;
import unnamed.AdContract;
import unnamed.AdEventReporter;
import unnamed.AdLoadParams;
import unnamed.AdParamsHelper;
import unnamed.AdSlot;
import unnamed.BannerManager;
import unnamed.ContentItem;
import unnamed.EventBase;
import unnamed.EventListener2;
import unnamed.NetworkListenerHub;

/**
 * Draw feed 流支持的广告视频卡片 ViewHolder
 */
public class DrawAdViewHolder extends BaseDrawHolder<ContentItem> {

    /**
     * Set by onRecycle and cleared on bind; the load callback checks it so an ad arriving after
     * recycling is not shown.
     */
    private boolean destroyed = false;

    /**
     * Registered in onBind and unregistered in onRecycle; every exception inside is swallowed.
     */
    private EventListener2 adStateListener = new EventListener2() {
        @Override
        public void onEvent(EventBase event) {
            try {
                if (event instanceof VideoVisibilityEvent) {
                    VideoVisibilityEvent vEvent = (VideoVisibilityEvent) event;
                    // Only an event for this holder's position hides or shows the frame.
                    if (position == vEvent.getPosition()) {
                        adFrame.setVisibility(vEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
            }
        }
    };
    private int sceneType;
    private AdSlot adData;
    private int position;
    private ContentItem drawItem;
    private DPDrawAdCommLayout commLayout;
    private FrameLayout adFrame;
    private AdContract adModel;
    private boolean hasPlayed;
    private View adView;
    private DrawFeedAdapter.ItemCallback drawCallback;
    private ViewGroup parentView;
    private View emptyView;
    private DPWidgetDrawParams drawParams;

    DrawAdViewHolder(int sceneType, AdSlot adData, DrawFeedAdapter.ItemCallback drawCallback, DPWidgetDrawParams drawParams) {
        this.sceneType = sceneType;
        this.adData = adData;
        this.drawCallback = drawCallback;
        this.drawParams = drawParams;
    }

    /**
     * Records position and item and looks up adFrame and commLayout, which onBind uses without
     * null checks.
     */
    @Override
    protected void bindViews(ContentItem data, int position, @NonNull View itemView) {
        this.position = position;
        this.drawItem = data;
        destroyed = false;

        adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    /**
     * Undoes onBind: stops visibility events, empties the frame, destroys the model and releases
     * the common layout.
     */
    @Override
    protected void onRecycle() {
        destroyed = true;
        NetworkListenerHub.getInstance().unregister(adStateListener);
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        if (adModel != null) {
            adModel.destroy();
            // With the model dropped, the next bind makes loadAd request a fresh ad instead of
            // reusing a destroyed one.
            adModel = null;
        }
        if (commLayout != null) {
            commLayout.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        detachAdView();
    }

    /**
     * 将adView中定位到的EmptyView从其父布局中移除
     */
    public void detachAdView() {
        // Without a loaded ad there is no view tree to search.
        if (adModel == null) {
            return;
        }
        try {
            // The found view and its parent are kept in fields so reattachAdView can restore it
            // later.
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent viewParent = emptyView.getParent();
            // If the new parent is not a ViewGroup, parentView keeps its earlier value.
            if (viewParent instanceof ViewGroup) {
                parentView = (ViewGroup) emptyView.getParent();
            }
            if (parentView != null && emptyView != null) {
                //小急救 防止空指针
                parentView.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Removing before adding moves an EmptyView that is still attached to the end of its parent;
     * adding a view that already has a parent would throw.
     */
    public void reattachAdView() {
        try {
            if (parentView != null && emptyView != null) {
                parentView.removeView(emptyView);
                parentView.addView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reattachAdView();
    }


    /**
     * Depth-first search in child index order that matches on class simple name rather than type.
     * The first match wins, and it returns null for a non-ViewGroup or when nothing matches.
     */
    private View findEmptyView(View adView) {
        if (adView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) adView;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                } else {
                    View found = findEmptyView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing until an ad model has loaded.
     */
    @Override
    public void onActivityCallback(Activity activity, AdContract.ActivityCallback callback) {
        if (adModel != null) {
            adModel.bindActivity(activity, callback);
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    /**
     * Repeats the per-item state set in bindViews, because the same holder can be bound to another
     * item.
     */
    @Override
    protected void onBind(boolean isFirstBind, ContentItem data, int position, @NonNull View itemView) {
        this.position = position;
        this.drawItem = data;
        destroyed = false;
        NetworkListenerHub.getInstance().register(adStateListener);
        commLayout.setClickDrawListener(drawCallback);

        commLayout.applyLayoutParams(DrawLayoutHelper.createLayoutParams(sceneType, drawParams.mBottomOffset));
        commLayout.render();

        // An earlier visibility event may have left the frame invisible.
        adFrame.setVisibility(View.VISIBLE);
        loadAd();
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Only the first bind after creation or recycling requests an ad. Later binds reuse the
        // model. A failed load leaves the frame empty.
        if (adModel == null) {
            AdLoadParams params = AdLoadParams.builder();
            params.setDisplayName(drawItem.getDisplayName());
            BannerManager.getInstance().requestAd(adData, params, new AdAdView.AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdContract> adModels) {
                    if (destroyed) {
                        return;
                    }
                    // A null or empty list leaves adModel null, so the next bind requests again.
                    if (adModels != null && !adModels.isEmpty()) {
                        adModel = adModels.get(0);
                        showAd();
                    }
                }

                @Override
                public void onAdFailed(int errCode, String errMsg) {
                }
            });
        } else {
            showAd();
        }
    }

    /**
     * adPosition is captured when the ad is shown and compared with the callback's current
     * position, so most reports fire only while this card is the current one.
     */
    private void bindAdListener(final AdContract adModel, final int adPosition) {
        if (adModel == null) {
            return;
        }
        // Read once and merged into each params map after the base fields, so an extra with the
        // same key overwrites a base value.
        final Map extras = adModel.getExtras();
        adModel.setPlayListener(new AdContract.PlayListener() {

            @Override
            public void onReady() {
            }

            @Override
            public void onPlay() {
                // onContinue reports to the slot listener only after this flag is set; showAd
                // clears it for each new ad.
                hasPlayed = true;
                if (drawCallback != null && drawCallback.getCurrentPosition() == adPosition) {
                    AdEventReporter.getInstance().reportPlayStart(adData);
                }

                if (drawCallback != null) {
                    drawCallback.onItemPlay(drawItem);
                }

                // The slot listener is looked up by adData's slot id and receives the base fields,
                // the video duration and the extras.
                if (BannerManager.getInstance().listeners != null && adData != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdParamsHelper.fillBaseParams(params, adData, adModel, drawItem);
                    AdParamsHelper.putDuration(adModel.getVideoDuration(), params);

                    if (extras != null) {
                        params.putAll(extras);
                    }

                    IDPAdListener adListener = BannerManager.getInstance().listeners.get(adData.getSlotId());
                    if (adListener != null && drawCallback.getCurrentPosition() == adPosition) {
                        adListener.onDPAdPlayStart(params);
                    }

                }
                if (drawCallback != null && drawCallback.getPlayCallback() != null) {
                    drawCallback.getPlayCallback().onPlay();
                }

                // Scene types 1 and 11 use the grid ad listener; any other scene uses the draw ad
                // listener. Both receive null params.
                IDPAdListener listener = sceneType == 1
                        || sceneType == 11
                        ? LuckInfo.sGridAdListener
                        : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onContinue() {
                if (drawCallback != null && drawCallback.getCurrentPosition() == adPosition) {
                    AdEventReporter.getInstance().reportPlayResume(adData);
                }

                // A continue that arrives before any play start is not passed to the slot
                // listener.
                if (BannerManager.getInstance().listeners != null && hasPlayed && adData != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdParamsHelper.fillBaseParams(params, adData, adModel, drawItem);

                    if (extras != null) {
                        params.putAll(extras);
                    }

                    IDPAdListener adListener = BannerManager.getInstance().listeners.get(adData.getSlotId());
                    if (adListener != null && drawCallback.getCurrentPosition() == adPosition) {
                        adListener.onDPAdPlayContinue(params);
                    }

                }

                if (drawCallback != null && drawCallback.getPlayCallback() != null) {
                    drawCallback.getPlayCallback().onContinue();
                }
                IDPAdListener listener = sceneType == 1
                        || sceneType == 11
                        ? LuckInfo.sGridAdListener
                        : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            // Only the play callback and the LuckInfo listener hear this; the reporter and slot
            // listener are told in onPauseProgress, which carries position and duration.
            @Override
            public void onPause(int completePercent, int loadPercent) {
                if (drawCallback != null && drawCallback.getPlayCallback() != null) {
                    drawCallback.getPlayCallback().onPause();
                }
                IDPAdListener listener = sceneType == 1
                        || sceneType == 11
                        ? LuckInfo.sGridAdListener
                        : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onPauseProgress(long playPosition, long playDuration) {
                // Unlike the other reports, this one and the slot listener call below do not check
                // that this card is the current position.
                AdEventReporter.getInstance().reportPlayPause(adData);

                if (BannerManager.getInstance().listeners != null && adData != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdParamsHelper.fillBaseParams(params, adData, adModel, drawItem);
                    AdParamsHelper.putDuration(playDuration, params);
                    AdParamsHelper.putProgress(playPosition, params);

                    if (extras != null) {
                        params.putAll(extras);
                    }

                    IDPAdListener adListener = BannerManager.getInstance().listeners.get(adData.getSlotId());
                    if (adListener != null) {
                        adListener.onDPAdPlayPause(params);
                    }

                }
                if (drawCallback != null && drawCallback.getPlayCallback() != null) {
                    drawCallback.getPlayCallback().onPauseProgress();
                }
                IDPAdListener listener = sceneType == 1
                        || sceneType == 11
                        ? LuckInfo.sGridAdListener
                        : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onComplete(long playDuration) {
                // Uses the duration passed in with the event rather than getVideoDuration.
                if (drawCallback != null && drawCallback.getCurrentPosition() == adPosition) {
                    AdEventReporter.getInstance().reportPlayComplete(adData);
                }

                if (BannerManager.getInstance().listeners != null && adData != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdParamsHelper.fillBaseParams(params, adData, adModel, drawItem);
                    AdParamsHelper.putDuration(playDuration, params);

                    if (extras != null) {
                        params.putAll(extras);
                    }

                    IDPAdListener adListener = BannerManager.getInstance().listeners.get(adData.getSlotId());
                    if (adListener != null && drawCallback.getCurrentPosition() == adPosition) {
                        adListener.onDPAdPlayComplete(params);
                    }

                }
                if (drawCallback != null && drawCallback.getPlayCallback() != null) {
                    drawCallback.getPlayCallback().onComplete();
                }
                IDPAdListener listener = sceneType == 1
                        || sceneType == 11
                        ? LuckInfo.sGridAdListener
                        : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onProgress(long playPosition, long playDuration) {
            }
        });
    }

    /**
     * Replaces the frame's content with the current model's view and binds the play listener with
     * the current position.
     */
    private void showAd() {
        adFrame.removeAllViews();
        hasPlayed = false;
        bindAdListener(adModel, position);
        adView = adModel.getAdView();
        // A null ad view leaves the frame empty.
        if (adView != null) {
            adFrame.addView(adView);
        }
    }

}
