/*
 * Builds and sends two analytics events for a grid widget through AnalyticsEvent: a
 * pull-to-refresh of a category, and a "client_show" impression for one content item with its
 * display durations. The single lazily created instance holds no state, so each call only
 * assembles and reports an event.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.utils.LG;

class GridLogger {

    private static volatile GridLogger instance;

    private GridLogger() {
    }

    public static GridLogger getInstance() {
        if (instance == null) {
            synchronized (GridLogger.class) {
                if (instance == null) {
                    instance = new GridLogger();
                }
            }
        }
        return instance;
    }

    public void reportCategoryRefresh(DPWidgetGridParams mWidgetParams, String categoryName) {
        if (mWidgetParams == null) {
            return;
        }
        // cardStyle 2 maps to raw scene type 11, 1 maps to 1, and every other style stays 0.
        // SceneTypeMapper then converts that number into the reported scene_type value.
        int sceneType = 0;
        if (mWidgetParams.mCardStyle == 2) {
            sceneType = 11;
        } else if (mWidgetParams.mCardStyle == 1) {
            sceneType = 1;
        }

        AnalyticsEvent event = AnalyticsEvent.create(categoryName, "category_refresh_pull", mWidgetParams.mScene, null);
        //需要事件体中 category_name
        event.put("category_name", categoryName);
        event.put("position", "detail");
        event.put("scene_type", SceneTypeMapper.getSceneType(sceneType));
        event.report();
    }

    public void reportClientShow(String category, ContentItem contentItem, long eventTime, long showEndtime, String categoryName) {
        // The event is skipped, with only a debug log, when category is empty, the item is null,
        // or its getTimestamp() is -1. That timestamp is the value that fills group_id.
        if (!TextUtils.isEmpty(category) && contentItem != null && contentItem.getTimestamp() != -1) {
            AnalyticsEvent event = AnalyticsEvent.create(category, "client_show", categoryName, null);
            event.put("category_name", category);
            event.put("group_id", contentItem.getTimestamp());
            event.put("category_server", contentItem.getSourceId());
            event.put("item_id", contentItem.getFileSize());
            event.put("group_source", contentItem.getRank());
            event.put("duration", eventTime);
            event.put("max_duration", showEndtime);
            event.report();
            LG.d("gridClientShow groupId = " + contentItem.getTimestamp() + ", duration = " + eventTime + ", maxDuration = " + showEndtime);
        } else {
            LG.d("GridLog", "grid client show category or groupId exception");
        }
    }
}
