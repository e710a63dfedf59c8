/*
 * Builds an event by collecting fields into an insertion-ordered map, then turns the map into a
 * Bundle with typed puts and posts it to the AppLog instance looked up by DevInfo.sPartner.
 * Nothing is sent until send or report is called, and one event object can be sent more than once.
 */
package unnamed;

import android.os.Bundle;

import com.apm.applog.AppLog;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.LG;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event of the content SDK: an event name under a category, the page it was entered
 * from, and its fields. send (or report) hands it to AppLog as a v3 event.
 */
public class AnalyticsEvent {
    private static final String TAG = "AnalyticsEvent";

    private final String category;
    private final String event;
    private final String enterFrom;
    /**
     * LinkedHashMap keeps first-insertion order: a key that is put again takes the new value but
     * keeps its original position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    private AnalyticsEvent(String category, String event, String enterFrom, Map<String, ?> extra) {
        this.category = category;
        this.event = event;
        this.enterFrom = enterFrom;
        if (extra != null) {
            // Copied in the constructor, so later changes to the caller's map do not reach this
            // event.
            params.putAll(extra);
        }
    }

    /**
     * @param category  the event category (the page or component that logs it)
     * @param event     the event name
     * @param enterFrom where the page was entered from
     * @param extra     common fields put first, so later puts overwrite them; may be null
     */
    public static AnalyticsEvent create(String category, String event, String enterFrom, Map<String, ?> extra) {
        return new AnalyticsEvent(category, event, enterFrom, extra);
    }

    public AnalyticsEvent put(String key, Object value) {
        // A null key is dropped silently; a null value is stored, but send leaves it out of the
        // Bundle.
        if (key != null) {
            params.put(key, value);
        }
        return this;
    }

    public AnalyticsEvent putString(String key, String value) {
        return put(key, value);
    }

    public AnalyticsEvent putLong(String key, long value) {
        return put(key, value);
    }

    public AnalyticsEvent putInt(String key, int value) {
        return put(key, value);
    }

    public AnalyticsEvent putAll(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public String getEvent() {
        return event;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Sends the event; an event without a name is dropped.
     */
    public void send() {
        if (event == null || event.length() == 0) {
            LG.d(TAG, "event name is empty, dropped");
            return;
        }
        Bundle bundle = new Bundle();
        // category and enter_from go in before the fields, so a field named "category" replaces
        // the category in the Bundle.
        if (category != null) {
            bundle.putString("category", category);
        }
        if (enterFrom != null) {
            bundle.putString("enter_from", enterFrom);
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value == null) {
                continue;
            }
            // Only Integer, Long, Boolean and floating types get a typed put, and a Float is
            // widened to double; anything else, such as a Short 5, is sent as the string "5".
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double || value instanceof Float) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else {
                bundle.putString(key, String.valueOf(value));
            }
        }
        AppLog.getInstance(DevInfo.sPartner).onEventV3(event, bundle);
    }

    /**
     * Same as {@link #send()}.
     */
    public void report() {
        send();
    }
}
