/*
 * Keeps the bound ad in a protected field that subclasses set. render() only changes visibility
 * and asks for layout. destroy() detaches the view and clears the field, after which
 * getFeedsAdvertData() returns null.
 */
package com.valdanor.amiibo.feedsAD.template.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdanor.amiibo.AdDetail;

import unnamed.AdResponse;

/**
 * Base of the feed ad views handed to the app: a frame that shows one loaded ad.
 */
public abstract class FeedsBaseADView extends FrameLayout {

    protected AdResponse advert;

    public FeedsBaseADView(Context context) {
        super(context);
    }

    /** Detail (template, title, description, media) of the ad shown; null before one is bound. */
    public AdDetail getFeedsAdvertData() {
        // Also null when an ad is bound but its response carries no detail.
        return advert == null ? null : advert.getDetail();
    }

    /** Shows the bound ad: the view becomes visible and lays itself out again. */
    public void render() {
        setVisibility(VISIBLE);
        requestLayout();
    }

    /** Releases the ad: the view leaves its parent and forgets the ad it showed. */
    public void destroy() {
        // The parent is cast to ViewGroup; with no parent, only the ad is forgotten.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        advert = null;
    }
}
