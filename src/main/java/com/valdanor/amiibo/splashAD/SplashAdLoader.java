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
     * Shows this presenter's splash through the manager at the given win price, reported with the
     * slot's id.
     */
    public void showAt(int action) {
        AdManager.getInstance().showSplash(presenter, action, adInfo.getSlotId());
    }
}
