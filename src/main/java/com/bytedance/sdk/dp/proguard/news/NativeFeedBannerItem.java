/*
 * Adapts a native data object into banner data by exposing the content item it holds.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.utils.Reflector;

import unnamed.ContentItem;

public class NativeFeedBannerItem implements DPBanner.BannerData<ContentItem> {

    public BaseNativeData nativeData;

    public NativeFeedBannerItem(BaseNativeData nativeData) {
        this.nativeData = nativeData;
    }

    // The feed is held in a private field of BaseNativeData, so it is read by reflection.
    @Override
    public ContentItem getFeed() {
        try {
            return (ContentItem) Reflector
                    .on("com.bytedance.sdk.dp.host.core.bunative.BaseNativeData", true,
                            getClass().getClassLoader())
                    .field("mFeed").get(nativeData);
        } catch (Reflector.DPReflectedException e) {
            // When the reflective read fails, the stack trace is printed and null is returned, so
            // callers must handle a missing feed.
            e.printStackTrace();
        }
        return null;
    }
}
