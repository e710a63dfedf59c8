// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.UUID;

/**
 * An interstitial or full-screen ad for one ad unit. Loading always fills (load, then cached);
 * showing reports show, click and close, in that order. Every callback is posted on the main
 * Looper. A shown ad is used up: isReady() is false until the next load.
 */
public class GMInterstitialFullAd {
    private static final int NETWORK_ID = 1;
    private static final String NETWORK_NAME = "pangle";
    private static final String PRE_ECPM = "0";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private GMAdEcpmInfo loadedInfo;
    private GMAdEcpmInfo showInfo;
    private boolean ready;
    private boolean destroyed;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    /**
     * In this stub loading always fills, and onInterstitialFullLoadFail is never called. The real
     * SDK loads over the network, and a load there can fail.
     */
    public void loadAd(GMAdSlotInterstitialFull adSlot, final GMInterstitialFullAdLoadCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                loadedInfo = new GMAdEcpmInfo(NETWORK_ID, NETWORK_NAME, adUnitId, PRE_ECPM,
                        UUID.randomUUID().toString());
                ready = true;
                if (callback != null) {
                    callback.onInterstitialFullAdLoad();
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onInterstitialFullCached();
                }
            }
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final GMInterstitialFullAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready || destroyed) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onInterstitialFullShowFail(new AdError(-1, "interstitial full ad is not ready"));
                }
            });
            return;
        }
        ready = false;
        showInfo = loadedInfo;
        // Unlike the real SDK, no ad screen opens here and the user does nothing. Show, click and
        // close are reported back to back on the main thread as soon as showAd runs.
        post(new Runnable() {
            @Override
            public void run() {
                l.onInterstitialFullShow();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                l.onInterstitialFullClick();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                l.onInterstitialFullClosed();
            }
        });
    }

    private void post(final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.run();
                }
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** Info of the ad on screen; null until showAd has been called. */
    public GMAdEcpmInfo getShowEcpm() {
        return showInfo;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }
}
