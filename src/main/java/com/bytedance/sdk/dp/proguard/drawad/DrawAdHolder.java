/*
 * Shows one ad page in the draw feed. onBind registers a visibility listener, lays out the shared
 * overlay and calls showAd, which reuses the held ad object or fetches one for adInfo and puts its
 * view in adFrame. bindAdListener turns the ad's playback callbacks into reports to
 * AdEventReporter, a per-code-id listener, the page's play listener and a scene-chosen global
 * listener, some only while this item is the current page. onPause and onResume take an EmptyView
 * child out of the ad view and put it back, and onRecycle undoes binding and releases the ad.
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
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdContract;
import unnamed.AdEventParams;
import unnamed.AdEventReporter;
import unnamed.AdSlot;
import unnamed.BannerManager;
import unnamed.EventBase;
import unnamed.EventListener2;
import unnamed.NetworkListenerHub;

/**
 * The ViewHolder of feed ad.
 */

public class DrawAdHolder extends BaseDrawHolder<DrawItemData> {
    private FrameLayout adFrame;
    /**
     * View returned by the ad object; searched for its EmptyView child when pausing.
     */
    private View adView;
    /**
     * Parent the EmptyView was removed from, kept so attachEmptyView can put it back.
     */
    private ViewGroup adParent;
    private View emptyView;

    private DrawItemData itemData;
    private AdContract adObject;

    /**
     * Adapter position of the bound item, compared with visibility events and with the page's
     * current position.
     */
    private int position;
    private DPWidgetDrawParams drawParams;
    private DrawAdapter.ItemCallback pageListener;
    private AdSlot adInfo;
    private int scene;
    /**
     * Set when playback starts and cleared by showAd; onContinue tells the code-id listener only
     * while it is true.
     */
    private boolean playStarted;
    private DPDrawAdCommLayout adCommLayout;

    DrawAdHolder(int scene,
                 AdSlot adInfo,
                 DrawAdapter.ItemCallback listener,
                 DPWidgetDrawParams drawParams) {
        super();
        this.scene = scene;
        this.adInfo = adInfo;
        this.pageListener = listener;
        this.drawParams = drawParams;
    }

    /**
     * Hides or shows adFrame when a VideoVisibilityEvent names this holder's position; INVISIBLE
     * keeps the frame's space in the layout. Registered in onBind, removed in onRecycle, and any
     * exception while handling is swallowed.
     */
    private EventListener2 playListener = new EventListener2() {
        @Override
        public void onEvent(EventBase event) {
            try {
                if (event instanceof VideoVisibilityEvent) {
                    VideoVisibilityEvent e = (VideoVisibilityEvent) event;
                    if (position == e.getPosition()) {
                        adFrame.setVisibility(e.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    };

    /**
     * Only caches the position, item and the two views; the ad itself is shown in onBind.
     */
    @Override
    protected void bindViews(DrawItemData itemData, final int position, @NonNull final View itemView) {
        this.position = position;
        this.itemData = itemData;
        adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        adCommLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    /**
     * Undoes onBind: stops visibility events, empties the frame, releases the ad object and resets
     * the overlay.
     */
    @Override
    protected void onRecycle() {
        NetworkListenerHub.getInstance().unregister(playListener);
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        if (adObject != null) {
            adObject.release();
            // Clearing the field makes the next showAd request a new ad object instead of reusing
            // the released one.
            adObject = null;
        }
        if (adCommLayout != null) {
            adCommLayout.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        detachEmptyView();
    }

    public void attachEmptyView() {
        try {
            if (adParent != null && emptyView != null) {
                // Removing first avoids the IllegalStateException that addView throws for a child
                // that already has a parent; the view is re-added at the end of the parent's
                // children, not at its former index.
                adParent.removeView(emptyView);
                adParent.addView(emptyView);
            }
        } catch (Throwable ignore) {
        }
    }

    public void detachEmptyView() {
        try {
            // Without an ad object there is no ad view to search, so nothing is detached.
            if (adObject == null) {
                return;
            }
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            // The parent is remembered for attachEmptyView; if the view has no ViewGroup parent,
            // adParent keeps its earlier value.
            ViewParent viewParent = emptyView.getParent();
            if (viewParent instanceof ViewGroup) {
                adParent = (ViewGroup) viewParent;
            }
            if (adParent != null && emptyView != null) {
                adParent.removeView(emptyView);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Depth-first pre-order search for the first view whose class simple name is exactly
     * EmptyView; returns null for a non-ViewGroup root or when nothing matches.
     */
    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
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

    @Override
    public void onResume() {
        super.onResume();
        attachEmptyView();
    }

    @Override
    protected void onBind(boolean isViewCreated, DrawItemData itemData, int position, @NonNull View itemView) {
        this.position = position;
        this.itemData = itemData;

        NetworkListenerHub.getInstance().register(playListener);

        adCommLayout.setClickDrawListener(pageListener);

        // The bottom offset comes from the scene and the widget's configured offset and must be
        // set before the overlay renders.
        int height = DrawLayoutHelper.calcBottomOffset(scene, drawParams.mBottomOffset);
        adCommLayout.setBottomOffset(height);

        adCommLayout.render();

        // Made visible again because a visibility event may have hidden the frame while it showed
        // an earlier item.
        adFrame.setVisibility(View.VISIBLE);
        showAd(position);
    }

    @Override
    public void showAdInActivity(Activity activity, AdContract.ShowListener clickListener) {
        if (adObject != null) {
            adObject.show(activity, clickListener);
        }
    }

    private void showAd(final int position) {
        // Clearing the frame and playStarted on every show means a rebind starts empty and an
        // earlier start does not count for onContinue.
        adFrame.removeAllViews();
        playStarted = false;

        // An ad object kept from an earlier bind is reused; only when none is held is one
        // requested, and if none is available the frame stays empty.
        AdContract adObject = this.adObject;

        if (adObject == null) {
            // 按照代码位获取广告对象
            adObject = BannerManager.getInstance().getAdContract(adInfo);
            if (adObject == null) {
                return;
            }
        }
        this.adObject = adObject;

        // The play callback is set on each show, so a reused ad object reports against the current
        // position.
        bindAdListener(adObject, position);
        adView = adObject.getView();
        if (adView != null) {
            adFrame.addView(adView);
        }
    }

    private void bindAdListener(final AdContract adObject, final int position) {
        if (adObject == null) {
            return;
        }
        // Extras are read once per bind and added after the base fields in every event map, so an
        // extras key with the same name as a base or duration key replaces it.
        final Map extras = adObject.getExtras();

        adObject.setPlayCallback(new AdContract.PlayCallback() {
            @Override
            public void onStart() {
                playStarted = true;
                // AdEventReporter and the code-id listener hear the start only when this item is
                // the page's current position; the page callback and global listener hear it
                // always.
                if (pageListener != null && pageListener.getCurrentPosition() == position) {
                    AdEventReporter.getInstance().onStart(adInfo);
                }
                if (pageListener != null) {
                    pageListener.onAdPlayStart(itemData);
                }
                // The code-id listener is found in BannerManager's listenerMap by adInfo's code
                // id; nothing is sent if the map, adInfo or the entry is missing.
                if (BannerManager.getInstance().listenerMap != null) {
                    if (adInfo != null) {
                        Map<String, Object> adExtras = new HashMap<>();
                        AdEventParams.putBase(adExtras, adInfo, adObject, null);
                        AdEventParams.putDuration(adObject.getDuration(), adExtras);
                        if (extras != null) {
                            adExtras.putAll(extras);
                        }
                        IDPAdListener adListener = BannerManager.getInstance().listenerMap.get(adInfo.getCodeId());
                        if (adListener != null && pageListener.getCurrentPosition() == position) {
                            adListener.onDPAdPlayStart(adExtras);
                        }
                    }
                }
                if (pageListener != null && pageListener.getAdPlayListener() != null) {
                    pageListener.getAdPlayListener().onStart();
                }
                // scenes 1 and 11 report to the grid listener, all others to the draw listener
                IDPAdListener adListener;
                if (scene == 1 || scene == 11) {
                    adListener = LuckInfo.sGridAdListener;
                } else {
                    adListener = LuckInfo.sDrawAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onError(int code, int extra) {
                // Errors reach the page's play listener as onError but the global listener as a
                // pause.
                if (pageListener != null && pageListener.getAdPlayListener() != null) {
                    pageListener.getAdPlayListener().onError();
                }
                IDPAdListener adListener;
                if (scene == 1 || scene == 11) {
                    adListener = LuckInfo.sGridAdListener;
                } else {
                    adListener = LuckInfo.sDrawAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onPauseWithProgress(long current, long duration) {
                // Pause is reported without the position check used for start, continue and
                // complete, and its map also carries the current progress.
                AdEventReporter.getInstance().onPause(adInfo);
                if (BannerManager.getInstance().listenerMap != null) {
                    if (adInfo != null) {
                        Map<String, Object> adExtras = new HashMap<>();
                        AdEventParams.putBase(adExtras, adInfo, adObject, null);
                        AdEventParams.putDuration(duration, adExtras);
                        AdEventParams.putProgress(current, adExtras);
                        if (extras != null) {
                            adExtras.putAll(extras);
                        }
                        IDPAdListener adListener = BannerManager.getInstance().listenerMap.get(adInfo.getCodeId());
                        if (adListener != null) {
                            adListener.onDPAdPlayPause(adExtras);
                        }
                    }
                }
                if (pageListener != null && pageListener.getAdPlayListener() != null) {
                    pageListener.getAdPlayListener().onPauseProgress();
                }
                IDPAdListener adListener;
                if (scene == 1 || scene == 11) {
                    adListener = LuckInfo.sGridAdListener;
                } else {
                    adListener = LuckInfo.sDrawAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onContinue() {
                if (pageListener != null && pageListener.getCurrentPosition() == position) {
                    AdEventReporter.getInstance().onContinue(adInfo);
                }
                // Continue reaches the code-id listener only after a start has been seen since the
                // last showAd.
                if (BannerManager.getInstance().listenerMap != null && playStarted) {
                    if (adInfo != null) {
                        Map<String, Object> adExtras = new HashMap<>();
                        AdEventParams.putBase(adExtras, adInfo, adObject, null);
                        if (extras != null) {
                            adExtras.putAll(extras);
                        }
                        IDPAdListener adListener = BannerManager.getInstance().listenerMap.get(adInfo.getCodeId());
                        if (adListener != null && pageListener.getCurrentPosition() == position) {
                            adListener.onDPAdPlayContinue(adExtras);
                        }
                    }
                }
                if (pageListener != null && pageListener.getAdPlayListener() != null) {
                    pageListener.getAdPlayListener().onContinue();
                }
                IDPAdListener adListener;
                if (scene == 1 || scene == 11) {
                    adListener = LuckInfo.sGridAdListener;
                } else {
                    adListener = LuckInfo.sDrawAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onProgressUpdate(long duration, long current) {

            }

            @Override
            public void onComplete(long duration) {
                if (pageListener != null && pageListener.getCurrentPosition() == position) {
                    AdEventReporter.getInstance().onComplete(adInfo);
                }
                if (BannerManager.getInstance().listenerMap != null) {
                    if (adInfo != null) {
                        Map<String, Object> adExtras = new HashMap<>();
                        AdEventParams.putBase(adExtras, adInfo, adObject, null);
                        // Completion uses the duration passed by the callback rather than asking
                        // the ad object.
                        AdEventParams.putDuration(duration, adExtras);
                        if (extras != null) {
                            adExtras.putAll(extras);
                        }
                        IDPAdListener adListener = BannerManager.getInstance().listenerMap.get(adInfo.getCodeId());
                        if (adListener != null && pageListener.getCurrentPosition() == position) {
                            adListener.onDPAdPlayComplete(adExtras);
                        }
                    }
                }
                if (pageListener != null && pageListener.getAdPlayListener() != null) {
                    pageListener.getAdPlayListener().onComplete();
                }
                IDPAdListener adListener;
                if (scene == 1 || scene == 11) {
                    adListener = LuckInfo.sGridAdListener;
                } else {
                    adListener = LuckInfo.sDrawAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onRelease() {

            }
        });
    }

    /**
     * Width in dp is the screen width through px2dp minus the clamped offset. If the screen
     * converts to 360 and its half to 180, offset 200 is clamped to 180 giving 180, and offset -5
     * becomes 0 giving 360.
     */
    public static int getAdWidth(int offset) {
        return DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext())) - clampOffset(offset);
    }

    /**
     * Clamps offset to the range from 0 to half the screen width converted with px2dp, so the
     * offset can never exceed half the screen.
     */
    private static int clampOffset(int offset) {
        if (offset < 0) {
            offset = 0;
        }
        int maxOffset = DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext()) / 2f);
        return Math.min(offset, maxOffset);
    }
}
