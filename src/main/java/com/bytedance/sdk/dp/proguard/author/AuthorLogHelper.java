/*
 * Builds and sends analytics events for an author profile page: a client_show event carrying
 * timing values and an enter_page event. Each event starts from AnalyticsEvent.create with the
 * category, event name, enterFrom and extras, then gets fixed fields plus fields read from the
 * content item before send.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.AnalyticsEvent;
import unnamed.ContentItem;

public class AuthorLogHelper {

    public static void sendClientShow(String category, final ContentItem item, long startTime, long endTime, final String enterFrom, final Map<String, Object> extras) {
        // An empty category, a null item, or an item whose getTimestamp returns -1 skips the event
        // and only writes a debug log.
        if (TextUtils.isEmpty(category) || item == null || item.getTimestamp() == -1) {
            LG.d("AuthorLog", "author client show category or groupId exception");
            return;
        }

        // startTime and endTime are sent unchanged as duration and max_duration.
        AnalyticsEvent event = AnalyticsEvent.create(category, "client_show", enterFrom, extras)
                .put("category_name", "profile")
                .put("enter_from", "click_pgc")
                .put("scene_type", "block")
                .putLong("group_id", item.getTimestamp())
                .put("category_server", item.getSourceId())
                .putLong("item_id", item.getFileSize())
                .putInt("group_source", item.getRank())
                .putLong("duration", startTime)
                .putLong("max_duration", endTime);
        event.send();
        LG.d("author client show groupId = " + item.getTimestamp() + ", duration = " + startTime + ", maxDuration = " + endTime);
    }


    /**
     * The item may be null; in that case only page_name and enter_type are added to what create
     * supplies.
     */
    public static void sendEnterPage(@Nullable ContentItem item, int adCount, final String enterType, final String enterFrom, final String category, final Map<String, Object> extras) {
        AnalyticsEvent event = AnalyticsEvent.create(category, "enter_page", enterFrom, extras)
                .put("page_name", "profile")
                .put("enter_type", enterType);
        // Item fields are added only when an item is present.
        if (item != null) {
            event.put("category_server", item.getSourceId())
                    .putLong("group_id", item.getTimestamp())
                    .putLong("item_id", item.getFileSize())
                    .putInt("group_source", item.getRank());
        }
        event.send();
    }

}
