/*
 * Singleton that turns a JSON parameter object into an AnalyticsEvent. It creates the event from
 * category, name and the extra map, copies every top-level key of params onto it, and sends it in
 * one call.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Sends a named event with JSON parameters through the content SDK's analytics (AnalyticsEvent),
 * for reporters that build their parameters as JSON.
 */
public class EventLogger {
    public static final EventLogger instance = new EventLogger();

    private EventLogger() {
    }

    public void onEvent(String event, String category, @Nullable JSONObject params, @Nullable Map<String, ?> extra) {
        AnalyticsEvent analytics = AnalyticsEvent.create(category, event, null, extra);
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Only top-level keys are copied; nested values go in as the objects opt returns.
                analytics.put(key, params.opt(key));
            }
        }
        analytics.send();
    }
}
