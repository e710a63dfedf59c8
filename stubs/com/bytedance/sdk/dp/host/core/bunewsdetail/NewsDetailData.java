// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.HashMap;
import java.util.Map;

/** What the news detail page loads: group id, category, widget params and extra request fields. */
public class NewsDetailData {
    public String groupId;
    public String category;
    public DPWidgetNewsParams widgetParams;
    private final Map<String, Object> requestExtra = new HashMap<>();

    public Map<String, Object> getRequestExtra() {
        return requestExtra;
    }
}
