// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdLoadInfo;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A rewarded video for one ad unit. Loading always fills (load, then cached); showing reports show,
 * click, video complete, reward verify and close, in that order. Every callback is posted on the
 * main Looper. A shown ad is used up: isReady() is false until the next load.
 */
public class GMRewardAd {
    /** The ad is reported as coming from Pangle, GroMore network id 1. */
    private static final int NETWORK_ID = 1;
    private static final String NETWORK_NAME = "pangle";
    private static final String PRE_ECPM = "0";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private GMAdEcpmInfo loadedInfo;
    private GMAdEcpmInfo showInfo;
    private boolean ready;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    /**
     * In this stub loading always fills, and onRewardVideoLoadFail is never called. The real SDK
     * loads over the network, and a load there can fail.
     */
    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loadedInfo = new GMAdEcpmInfo(NETWORK_ID, NETWORK_NAME, adUnitId, PRE_ECPM,
                        UUID.randomUUID().toString());
                ready = true;
                if (callback != null) {
                    callback.onRewardVideoAdLoad();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && callback != null) {
                    callback.onRewardVideoCached();
                }
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener l = listener;
        if (!ready || destroyed) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onRewardedAdShowFail(new AdError(-1, "reward ad is not ready"));
                    }
                }
            });
            return;
        }
        ready = false;
        showInfo = loadedInfo;
        if (l == null) {
            return;
        }
        final RewardItem rewardItem = new RewardItem() {
        };
        // Unlike the real SDK, no video plays here. Show, click, completion, reward and close
        // follow each other at once. onSkippedVideo and onVideoError are never called.
        post(new Runnable() {
            @Override
            public void run() {
                l.onRewardedAdShow();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                l.onRewardClick();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                l.onVideoComplete();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                l.onRewardVerify(rewardItem);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                l.onRewardedAdClosed();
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

    /**
     * Info of the ad on screen; null until showRewardAd has been called.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return showInfo;
    }

    /**
     * Network id of the loaded ad, or -1 while nothing is loaded.
     */
    public int getAdNetworkPlatformId() {
        return loadedInfo != null ? loadedInfo.getAdNetworkPlatformId() : -1;
    }

    public String getAdNetworkRitId() {
        return loadedInfo != null ? loadedInfo.getAdNetworkRitId() : "";
    }

    public String getPreEcpm() {
        return loadedInfo != null ? loadedInfo.getPreEcpm() : PRE_ECPM;
    }

    /**
     * Empty: the stand-in runs no multi-level bidding.
     */
    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return new ArrayList<>();
    }

    /**
     * Empty: no network failed during the load.
     */
    public List<AdLoadInfo> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }
}
