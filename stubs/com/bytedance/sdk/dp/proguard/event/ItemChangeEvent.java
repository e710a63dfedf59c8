// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.event;

import unnamed.ContentItem;
import unnamed.EventBase;

/** A feed item was replaced (new item null: removed). */
public class ItemChangeEvent extends EventBase {

    private final ContentItem oldItem;
    private final ContentItem newItem;

    public ItemChangeEvent(ContentItem oldItem, ContentItem newItem) {
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    public ContentItem getOldItem() {
        return oldItem;
    }

    public ContentItem getNewItem() {
        return newItem;
    }
}
