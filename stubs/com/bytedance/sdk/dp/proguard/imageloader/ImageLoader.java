// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;

/** The SDK's image loader, on top of Glide. */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }

    /** Holds back requests while a list scrolls (tag names the list). */
    public void pauseTag(String tag) {
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }

    /** Lets held-back requests run again. */
    public void resumeTag(String tag) {
        if (context != null) {
            Glide.with(context).resumeRequests();
        }
    }
}
