// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import unnamed.ContentItem;

/** Launch parameters of the news detail page. */
public class NewsDetailParams {

    public boolean fromPush;
    public long pushTime;
    public String category;
    public ContentItem feed;
    public String groupId;
    public DPWidgetNewsParams widgetParams;

    private NewsDetailParams() {
    }

    public static NewsDetailParams obtain() {
        return new NewsDetailParams();
    }

    public NewsDetailParams setSource(boolean fromPush, long pushTime) {
        this.fromPush = fromPush;
        this.pushTime = pushTime;
        return this;
    }

    public NewsDetailParams setCategory(String category) {
        this.category = category;
        return this;
    }

    public NewsDetailParams setFeed(ContentItem feed) {
        this.feed = feed;
        return this;
    }

    public NewsDetailParams setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public NewsDetailParams setWidgetParams(DPWidgetNewsParams widgetParams) {
        this.widgetParams = widgetParams;
        return this;
    }
}
