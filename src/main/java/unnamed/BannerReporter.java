/*
 * Sends show and click events for a content widget through AnalyticsEvent. Both public methods
 * share send and differ only in the event name. send builds one event from the component, the
 * scene, the widget's placement and, when an item is given, that item's id; a null item stands for
 * a placeholder.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPComponentPosition;

import java.util.Map;

/**
 * Show and click reports of the content SDK's widgets (banner, universal interface, in-app push,
 * single card): the widget's component name, where the host placed it, the host's scene and the
 * item shown.
 */
public class BannerReporter {

    private BannerReporter() {
    }

    /** The widget came into view with this item (or its placeholder when item is null). */
    public static void reportShow(String component, @Nullable DPComponentPosition position, String scene,
                                  @Nullable ContentItem item, @Nullable Map<String, Object> extra) {
        send("client_show", component, position, scene, item, extra);
    }

    /** The user tapped the widget showing this item (or its placeholder when item is null). */
    public static void reportClick(String component, @Nullable DPComponentPosition position, String scene,
                                   @Nullable ContentItem item, @Nullable Map<String, Object> extra) {
        send("rt_click", component, position, scene, item, extra);
    }

    private static void send(String event, String component, @Nullable DPComponentPosition position, String scene,
                             @Nullable ContentItem item, @Nullable Map<String, Object> extra) {
        // The enter_from value is derived from the scene by SceneHelper. A null scene or position
        // still produces its key, as an empty string, and a position is sent as its enum name in
        // lower case.
        AnalyticsEvent analytics = AnalyticsEvent.create(component, event, SceneHelper.getEnterFrom(scene), extra)
                .putString("component", component)
                .putString("scene", scene == null ? "" : scene)
                .putString("component_position", position == null ? "" : position.name().toLowerCase());
        if (item != null) {
            // The item's timestamp field holds the feed's group_id, because CommonParams.parseItem
            // stores it there, so key and value match.
            analytics.putLong("group_id", item.getTimestamp());
        }
        analytics.send();
    }
}
