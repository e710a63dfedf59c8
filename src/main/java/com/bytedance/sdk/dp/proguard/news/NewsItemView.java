/*
 * Abstract base for news list items. The adapter sets the host, widget params, category and ad
 * slot on it before binding. Two static helpers open the news detail page or the draw video page
 * for a content item, passing along settings from the widget params. setAdData supplies a default
 * ad slot built from those params when none is given.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailParams;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdSlot;
import unnamed.ContentItem;

abstract class NewsItemView<T> extends BaseItem<T> {
    protected NewsAdapter.Host host;
    protected DPWidgetNewsParams newsParams;
    protected AdSlot adData;
    protected String categoryId;

    public NewsItemView(T data) {
        super(data);
    }

    /**
     * The category and params are passed through unchanged and may be null. The source is fixed as
     * false with 0.
     */
    public static void startNewsDetail(String categoryId, DPWidgetNewsParams newsParams,
            ContentItem feed) {
        LG.d("NewsItemView", "click news item, start news detail page");
        NewsDetailParams params = NewsDetailParams.obtain();
        params.setSource(false, 0L);
        params.setCategory(categoryId);
        params.setFeed(feed);
        params.setWidgetParams(newsParams);
        DPNewsDetailActivity.start(params);
    }

    public static void startDrawVideo(DPWidgetNewsParams newsParams, ContentItem feed) {
        LG.d("NewsItemView", "click news draw video item, start draw video page");
        // Without params, the draw page opens with empty code ids and scene, no listeners and no
        // extras.
        if (newsParams == null) {
            DPDrawPlayActivity.start(feed, "", "", "",
                    null,
                    null, 64.0F, null, false);
        } else {
            Map<String, Object> extraMap = new HashMap();
            extraMap.put("end_type", newsParams.mIsOutside ? "outside" : "inside");
            DPDrawPlayActivity.start(feed, newsParams.mNewsDrawAdCodeId,
                    newsParams.mNewsDrawNativeAdCodeId, newsParams.mScene,
                    newsParams.mListener, newsParams.mAdListener, newsParams.mReportTopPadding,
                    extraMap, newsParams.mDisableLuckView);
        }

    }

    /**
     * Does nothing here, so subclasses can override it to react to position changes.
     */
    public void onPositionChanged(int position) {
    }

    public void setHost(NewsAdapter.Host host) {
        this.host = host;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setNewsParams(DPWidgetNewsParams newsParams) {
        this.newsParams = newsParams;
    }

    // Without a given slot, one is built from the widget params and the screen width.
    public void setAdData(AdSlot adData) {
        // Reads newsParams and categoryId as they are now, so setNewsParams and setCategoryId must
        // be called first. With both the argument and the params null, adData ends up null.
        if (adData == null && this.newsParams != null) {
            Map<String, Object> extraMap = new HashMap();
            extraMap.put("end_type", this.newsParams.mIsOutside ? "outside" : "inside");
            // Screen width minus horizontal padding on both sides, converted to dp. For example, a
            // width of 1080 px with padding 30 at density 3 gives 1020 px, which is 340 dp. With
            // round corners this becomes 316.
            int adWidth =
                    DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext()) - this.newsParams.mPadding * 2);
            if (this.newsParams.mRoundCornerStyle) {
                adWidth -= 24;
            }

            AdSlot slot = AdSlot.obtain(this.newsParams.mScene);
            slot.setCodeId(this.newsParams.mNewsListAdCodeId);
            slot.setExtraParams(extraMap);
            // Because the hash id comes from the params object, every item built from the same
            // params shares one InsertTimerManager key.
            slot.setHashId(this.newsParams.hashCode());
            slot.setCategory(this.categoryId);
            slot.setWidth(adWidth);
            slot.setHeight(0);
            this.adData = slot;
        } else {
            this.adData = adData;
        }

    }
}
