// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.bunative;

import com.bytedance.sdk.dp.IDPNativeData;

import unnamed.ContentItem;

/** One feed item handed to the host as native data. */
public class BaseNativeData implements IDPNativeData {

    protected ContentItem mFeed;
    protected String mCategory;

    public BaseNativeData(ContentItem feed, String category) {
        this.mFeed = feed;
        this.mCategory = category;
    }

    /** Opens the item's detail page; subclasses know which one. */
    public void enterDetail() {
    }
}
