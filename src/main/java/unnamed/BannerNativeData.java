/*
 * Wraps one feed item as banner native data. On enterDetail it starts DPDrawPlayActivity for the
 * item with the current PlaySession ids and the banner params. It then reports the click twice:
 * once through BannerReporter and once through the PushLogger built with the category.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;

public class BannerNativeData extends BaseNativeData {
    private final PushLogger reporter;
    private final DPWidgetBannerParams bannerParams;


    public BannerNativeData(ContentItem feed, String category, DPWidgetBannerParams params) {
        super(feed, category);
        this.bannerParams = params;
        reporter = new PushLogger(null, mCategory, "banner", null);
    }

    @Override
    public void enterDetail() {
        // Without a feed item there is nothing to open or report.
        if (mFeed == null) {
            return;
        }
        DPDrawPlayActivity.startFromBanner(this.mFeed, PlaySession.getInstance().getSessionId(), PlaySession.getInstance().getSessionExtra(), this.bannerParams.mScene,
                this.bannerParams.mListener, this.bannerParams.mAdListener);
        BannerReporter.reportClick("video_banner", this.bannerParams.mComponentPosition, this.bannerParams.mScene, this.mFeed, null); // 内容点击

        reporter.reportClick(this.bannerParams.mScene);
    }

}
