/*
 * Wraps one content item as a banner element, rendering it through a lazily built
 * BannerViewBuilder and exposing it as native data and display fields. The constructor subscribes
 * a listener to the shared NetworkListenerHub so that item change and update events can swap the
 * stored item and push it into the view if one exists. destroy must be called to unsubscribe and
 * to release the banner entry keyed by the params hash.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.base.BaseElement;
import com.bytedance.sdk.dp.proguard.event.ItemChangeEvent;
import com.bytedance.sdk.dp.proguard.event.ItemUpdateEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner 组件类型 item
 */
class BannerItem extends BaseElement {

    private ContentItem item;
    private DPWidgetBannerParams params;
    private String scene;
    private BannerViewBuilder bannerView;
    /**
     * Handles two event kinds; every other event is ignored.
     */
    private EventListener2 listener = new EventListener2() {
        @Override
        public void onEvent(EventBase event) {
            if (event instanceof ItemChangeEvent) {
                ItemChangeEvent model = (ItemChangeEvent) event;
                ContentItem oldItem = model.getOldItem();
                ContentItem newItem = model.getNewItem();
                if (oldItem == null) {
                    return;
                }
                // A change applies only when the event's old item has the same timestamp as the
                // stored item, so events meant for other banners pass through untouched.
                if (item == null || oldItem.getTimestamp() != item.getTimestamp()) {
                    return;
                }
                item = newItem;
                if (bannerView == null) {
                    return;
                }
                // A null new item still replaces the stored one and clears the view's data.
                if (newItem == null) {
                    bannerView.setData(null, params, null);
                } else {
                    // bannerView is built by getView; until then the item is only stored.
                    bannerView.setData(item, params, item.getSourceId());
                }
            } else if (event instanceof ItemUpdateEvent) {
                ItemUpdateEvent model = (ItemUpdateEvent) event;
                ContentItem newItem = model.getItem();
                if (newItem == null) {
                    return;
                }
                // Update events replace the item without the timestamp check.
                item = newItem;
                if (bannerView != null) {
                    bannerView.setData(item, params, item.getSourceId());
                }
            }
        }
    };

    public BannerItem(ContentItem item, DPWidgetBannerParams params, String scene) {
        this.item = item;
        this.params = params;
        this.scene = scene;
        // Pairs with the unregister in destroy; an element that is never destroyed stays
        // subscribed.
        NetworkListenerHub.getInstance().register(listener);
    }

    @Override
    public View getView() {
        if (bannerView == null) {
            // Built once on the first call; later calls return the same view, which the listener
            // then updates in place.
            bannerView = BannerViewBuilder.create(params, item, scene);
        }
        return bannerView;
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> list = new ArrayList<>();
        if (item != null) {
            list.add(new BannerNativeData(item, scene, params));
        }
        return list;
    }

    @Override
    public void destroy() {
        if (params != null) {
            // The release key is params.hashCode() of the same params object passed in at
            // construction.
            BannerManager.getInstance().release(params.hashCode());
        }
        NetworkListenerHub.getInstance().unregister(listener);
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // Reads fields directly from params, so params must be non-null here.
        BannerReporter.reportShow("video_banner", params.mComponentPosition, params.mScene, item, null);
    }

    @Override
    public String getUserName() {
        if (item != null && item.getMeta() != null) {
            return item.getMeta().getTitle();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (item == null) {
            return "";
        }
        return item.getTitle();
    }

    @Override
    public int getCommentCount() {
        if (item == null) {
            return 0;
        }
        return item.getSortIndex();
    }

    @Override
    public long getPublishTime() {
        if (item == null) {
            return 0L;
        }
        // Scales the update time by 1000, e.g. 1500 becomes 1500000.
        return item.getUpdateTime() * 1000L;
    }
}
