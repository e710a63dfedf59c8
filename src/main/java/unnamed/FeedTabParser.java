/*
 * Turns a channel config into a list of FeedTab values in the order of the tabs array, and never
 * returns null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the feed tabs of one channel config: {"tabs":[{"name":"推荐","category":"__all__",
 * "type":"feed"}...]}. Entries without a category are skipped.
 */
public class FeedTabParser {

    public static List<FeedConfig.FeedTab> parseTabs(JSONObject object) {
        List<FeedConfig.FeedTab> tabs = new ArrayList<>();
        // A null object, or a tabs field that is missing or not an array, gives an empty list.
        JSONArray array = object == null ? null : object.optJSONArray("tabs");
        if (array == null) {
            return tabs;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject tab = array.optJSONObject(i);
            if (tab == null) {
                continue;
            }
            // optString with a default returns an empty string for a missing key, so missing and
            // empty categories are both dropped.
            String category = tab.optString("category", "");
            if (category.length() == 0) {
                continue;
            }
            // The name falls back to the category and the type to an empty string; e.g.
            // {"category":"c"} becomes a tab named c with an empty type.
            tabs.add(new FeedConfig.FeedTab(tab.optString("name", category), category, tab.optString("type", "")));
        }
        return tabs;
    }
}
