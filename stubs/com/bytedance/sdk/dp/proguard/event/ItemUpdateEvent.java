// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.event;

import unnamed.ContentItem;
import unnamed.EventBase;

/** A feed item's data was updated. */
public class ItemUpdateEvent extends EventBase {

    private final ContentItem item;

    public ItemUpdateEvent(ContentItem item) {
        this.item = item;
    }

    public ContentItem getItem() {
        return item;
    }
}
