// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Banner carousel; its pages are BannerData entries. */
public class DPBanner extends FrameLayout {

    public DPBanner(Context context) {
        super(context);
    }

    public DPBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One banner page. */
    public interface BannerData<T> {
        T getFeed();
    }
}
