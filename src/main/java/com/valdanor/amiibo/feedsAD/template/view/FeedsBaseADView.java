package com.valdanor.amiibo.feedsAD.template.view;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.AdResponse;

/**
 * Base of the feed ad views handed to the app: a frame that shows one loaded ad.
 */
public abstract class FeedsBaseADView extends FrameLayout {

    protected AdResponse advert;

    public FeedsBaseADView(Context context) {
        super(context);
    }
}
