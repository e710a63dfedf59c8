/*
 * Runs on the main thread: it sizes the splash view to fill its parent and makes it the
 * container's only child, replacing whatever the container held.
 */
package com.valdanor.amiibo.splashAD;

import android.widget.RelativeLayout;

class SplashRenderRunnable implements Runnable {

    final SplashRenderListener listener;


    SplashRenderRunnable(SplashRenderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listener.splashAdView.setLayoutParams(rlp);
        listener.container.removeAllViews();
        listener.container.addView(listener.splashAdView);
    }

}
