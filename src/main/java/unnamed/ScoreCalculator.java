/*
 * Builds a flat map of event fields for one item: every top-level key of its log JSON, then its
 * score.
 */
package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Event fields of an item that came through the open news API: its log fields (a JSON object kept
 * as the item's group) and its score.
 */
public class ScoreCalculator {

    /**
     * @param logExtra the item's log fields as a JSON object string; ignored when empty or not JSON
     * @param score    the item's score, reported as "score"
     */
    public static Map<String, Object> calculate(String logExtra, int score) {
        Map<String, Object> fields = new HashMap<>();
        // Either all keys are copied or none, because the constructor throws before the loop on
        // text that is not a JSON object.
        if (logExtra != null && logExtra.length() > 0) {
            try {
                JSONObject json = new JSONObject(logExtra);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // opt keeps each JSON type, so nested objects stay JSONObject values rather
                    // than strings.
                    fields.put(key, json.opt(key));
                }
            } catch (Exception ignored) {
                // not JSON: no log fields
            }
        }
        // Put last so it overrides any score in the log fields: '{"a":1,"score":9}' with 5 gives
        // a=1, score=5.
        fields.put("score", score);
        return fields;
    }
}
