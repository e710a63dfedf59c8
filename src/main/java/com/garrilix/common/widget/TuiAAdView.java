/*
 * Takes the place of an ad in a page layout as a plain FrameLayout, and both constructors only
 * pass on to FrameLayout, so it can be built in code or inflated from XML.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Slot of a TuiA interactive ad in a page layout. The TuiA SDK is not part of this build, so the
 * slot stays an empty container.
 */
public class TuiAAdView extends FrameLayout {

    public TuiAAdView(Context context) {
        super(context);
    }

    public TuiAAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks the TuiA SDK for the ad of slot {@code slotId}; without the SDK the slot stays empty. */
    public void loadAd(String slotId, int type) {
    }
}
