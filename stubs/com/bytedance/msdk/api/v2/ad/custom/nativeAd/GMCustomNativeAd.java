// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;

import com.bytedance.msdk.api.v2.GMAdConstant;

/**
 * Base of a native ad that the app's own custom network adapter supplies; the subclass provides
 * the view and the rendering.
 */
public abstract class GMCustomNativeAd {
    private int adImageMode;
    private String title;
    private String description;

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public View getExpressView() {
        return null;
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    public void render() {
    }

    public boolean hasDislike() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
