/*
 * Wraps one content item and the host's push params; getView creates the card once and returns the
 * same view after that, and reportShow adds a banner show report to the base element's own.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.host.core.base.BaseElement;

/**
 * The in-app push element handed to the host: its view is the push card for the item, built on
 * first use; the host shows it with show().
 */
class InnerPushWidget extends BaseElement {
    private final ContentItem item;
    private final DPWidgetInnerPushParams params;
    private final String scene;
    private InnerPushView pushView;

    InnerPushWidget(ContentItem item, DPWidgetInnerPushParams params, String scene) {
        this.item = item;
        this.params = params;
        this.scene = scene;
    }

    @Override
    public View getView() {
        if (pushView == null) {
            pushView = InnerPushView.create(params, item, scene);
        }
        return pushView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // The scene reported here comes from params; the scene field is used only to build the
        // view.
        BannerReporter.reportShow("video_inner_push", params.mComponentPosition, params.mScene, item, null);
    }

    @Override
    public String getTitle() {
        // A null item gives an empty title rather than null.
        return item == null ? "" : item.getTitle();
    }
}
