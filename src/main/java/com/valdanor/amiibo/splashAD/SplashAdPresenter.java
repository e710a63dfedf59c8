/*
 * Holds the listener and container set by bind. On the first show after a container is bound, it
 * renders a SplashAdView into that container; any later show does nothing.
 */
package com.valdanor.amiibo.splashAD;

import android.view.ViewGroup;

import unnamed.AdResponse;

public class SplashAdPresenter extends AdResponse {

    private boolean shown = false;
    private ViewGroup container;
    private SplashAdListener callback;

    public SplashAdPresenter() {
    }

    public void show() {
        // A show before bind does nothing and leaves shown false, so a later call can still
        // render.
        if (!shown && container != null) {
            SplashAdView view = new SplashAdView(container.getContext(), callback, this);
            view.render(container);
            shown = true;
        }
    }

    public void bind(SplashAdListener splashAdListener, ViewGroup container) {
        this.callback = splashAdListener;
        this.container = container;
    }
}
