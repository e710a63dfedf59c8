// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.event;

import unnamed.AdContract;
import unnamed.EventBase;
import unnamed.NetworkListenerHub;

/** Asks the page to show a loaded interstitial ad; callback runs when the ad is done with. */
public class ShowInsertAdEvent extends EventBase {

    private long hashId;
    private String codeId;
    private AdContract ad;
    private Runnable callback;

    public void setHashId(long hashId) {
        this.hashId = hashId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setAd(AdContract ad) {
        this.ad = ad;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void send() {
        NetworkListenerHub.getInstance().post(this);
    }
}
