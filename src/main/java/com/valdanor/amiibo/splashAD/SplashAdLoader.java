package com.valdanor.amiibo.splashAD;

import android.view.ViewGroup;

import com.valdanor.amiibo.AdSlot;

import unnamed.AdManager;

public class SplashAdLoader {

    private final AdSlot adInfo;
    private final SplashAdListener callback;
    private final SplashAdPresenter presenter;
    /**
     * Always 0; it is passed as the slot argument on every attach.
     */
    private final int slot = 0;

    public SplashAdLoader(AdSlot adInfo, SplashAdListener callback) {
        this.adInfo = adInfo;
        this.callback = callback;
        this.presenter = new SplashAdPresenter();
    }

    public void attach(ViewGroup container) {
        AdManager.getInstance().showSplashAd(presenter, adInfo, callback, container,
                slot, true);
    }

    /**
     * Despite its name, this does not show anything: it forwards the action code to the manager's
     * failure path for this presenter and the slot's id.
     */
    public void showAt(int action) {
        AdManager.getInstance().onAdFailed(presenter, action, adInfo.getSlotId());
    }
}
