/*
 * Holds a widget's item, category, position and extra map, and builds one AnalyticsEvent per
 * reportClick call.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Click reports of the content SDK's small widgets (in-app push, banner, single video card): each
 * widget names its category (the host's channel/scene key) and its position ("inapp_push",
 * "banner", "inflow_single_card"...).
 */
public class PushLogger {
    @Nullable
    private final ContentItem item;
    private final String category;
    private final String position;
    @Nullable
    private final Map<String, Object> extra;

    public PushLogger(@Nullable ContentItem item, String category, String position, @Nullable Map<String, Object> extra) {
        this.item = item;
        // A null category or position becomes "", so those event fields are never null.
        this.category = category == null ? "" : category;
        this.position = position == null ? "" : position;
        this.extra = extra;
    }

    /** One tap on the widget, in the host's scene. */
    public void reportClick(String scene) {
        // The event name is "rt_click" and the enter-from value comes from SceneHelper for the
        // scene; a null scene is sent as "".
        AnalyticsEvent event = AnalyticsEvent.create(category, "rt_click", SceneHelper.getEnterFrom(scene), extra)
                .putString("position", position)
                .putString("scene", scene == null ? "" : scene);
        // Without an item, the group_id field is left out entirely.
        if (item != null) {
            event.putLong("group_id", item.getTimestamp());
        }
        event.send();
    }
}
