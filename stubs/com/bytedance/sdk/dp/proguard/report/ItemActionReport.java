// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.report;

import unnamed.ContentItem;
import unnamed.EventBase;
import unnamed.NetworkListenerHub;

/** A like or unlike of an item with its new count, sent on the SDK event hub. */
public class ItemActionReport extends EventBase {

    private final ContentItem item;
    private long itemId;
    private boolean like;
    private int count;

    public ItemActionReport(ContentItem item) {
        this.item = item;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void send() {
        NetworkListenerHub.getInstance().post(this);
    }
}
