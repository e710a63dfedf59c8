// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import java.util.UUID;

/**
 * A banner for one ad unit. Loading always fills; the banner view is a plain placeholder labelled
 * "广告" that reports its show once it is attached to a window, and a click when tapped. Every
 * callback is posted on the main Looper.
 */
public class GMBannerAd {
    private static final int NETWORK_ID = 1;
    private static final String NETWORK_NAME = "pangle";
    private static final String PRE_ECPM = "0";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private GMAdEcpmInfo info;
    private TextView bannerView;
    private boolean destroyed;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub a load always succeeds after one post to the main thread, and onAdFailedToLoad
     * is never called. The real SDK requests ads over the network, and a load there can fail.
     */
    public void loadAd(GMAdSlotBanner adSlot, final GMBannerAdLoadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                info = new GMAdEcpmInfo(NETWORK_ID, NETWORK_NAME, adUnitId, PRE_ECPM, UUID.randomUUID().toString());
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        });
    }

    /** The loaded banner, or null before the load or after destroy. */
    public View getBannerView() {
        if (info == null || destroyed) {
            return null;
        }
        if (bannerView == null) {
            bannerView = new TextView(activity);
            bannerView.setText("广告");
            bannerView.setGravity(Gravity.CENTER);
            bannerView.setTextColor(Color.WHITE);
            bannerView.setBackgroundColor(Color.GRAY);
            bannerView.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed && listener != null) {
                                listener.onAdShow();
                            }
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return bannerView;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return info;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        bannerView = null;
    }
}
