/*
 * Receives the image-load result for one splash render. On failure, it reports render flag 2 and
 * tells the ad listener. On success, it reports flag 1 with the time since render() began, and
 * posts a SplashRenderRunnable to the main thread to place the view.
 */
package com.valdanor.amiibo.splashAD;

import android.view.ViewGroup;

import unnamed.RenderCallback;
import unnamed.RenderInfo;
import unnamed.ReportManager;
import unnamed.TaskExecutor;

class SplashRenderListener implements RenderCallback {

    final String adId;
    final String requestId;
    final long startTime;
    final SplashAdView splashAdView;

    final ViewGroup container;

    SplashRenderListener(SplashAdView splashAdView, String adId, String requestId, long startTime, ViewGroup container) {
        this.splashAdView = splashAdView;
        this.adId = adId;
        this.requestId = requestId;
        this.startTime = startTime;
        this.container = container;
    }

    @Override
    public void onFailed() {
        RenderInfo renderInfo = new RenderInfo();
        renderInfo.setIsRender(2);
        ReportManager.getInstance().reportLandingPage(adId, requestId, renderInfo);
        splashAdView.listener.onRenderFailed();
    }

    @Override
    public void onSuccess(long endTime) {
        RenderInfo renderInfo = new RenderInfo();
        // Example: a start of 1000 and an end of 1350 report a render time of 350 ms, cast to int.
        renderInfo.setRenderTime((int) (endTime - startTime));
        renderInfo.setIsRender(1);
        ReportManager.getInstance().reportLandingPage(adId, requestId, renderInfo);
        TaskExecutor.getMainHandler().post(new SplashRenderRunnable(this));
    }

}
