/*
 * Wraps one feed item as native data for the universal interface. enterDetail opens the item in
 * the draw player with the current play session's id and extra, then reports the click twice: once
 * through BannerReporter with the component position and scene, and once through the PushLogger
 * built in the constructor.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;

/**
 * One item of the universal interface (the "daoliu" card) handed to the host as native data;
 * entering it opens the item in the draw player and reports the click.
 */
public class UniversalNativeData extends BaseNativeData {
    private final DPWidgetUniversalParams params;
    private final PushLogger reporter;

    public UniversalNativeData(ContentItem feed, String category, DPWidgetUniversalParams params) {
        super(feed, category);
        this.params = params;
        reporter = new PushLogger(feed, mCategory, "universal_interface", null);
    }

    @Override
    public void enterDetail() {
        // Without an item or the host's params there is nothing to open or report, so the call
        // does nothing.
        if (mFeed == null || params == null) {
            return;
        }
        DPDrawPlayActivity.startFromBanner(mFeed, PlaySession.getInstance().getSessionId(),
                PlaySession.getInstance().getSessionExtra(), params.mScene, params.mListener, null);
        BannerReporter.reportClick("video_universal_interface", params.mComponentPosition, params.mScene, mFeed, null);
        reporter.reportClick(params.mScene);
    }
}
