/*
 * Holds an API response for a content feed. It exposes ApiResponse's data as a list of
 * ContentItem, alongside a title, the raw JSONArray, a total, an index and a hasMore flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FeedResponse extends ApiResponse {
    private String title;
    private JSONArray jsonArray;
    private int total,index;

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Starts true, so a response whose setter is never called reports that more pages exist.
     */
    private boolean hasMore=true;

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ContentItem> getItems() {
        // The cast is unchecked: non-List data throws ClassCastException here. Null becomes a
        // fresh empty list, so callers never get null, but additions to that list are not kept.
        List<ContentItem> items= (List<ContentItem>) super.getData();
        return items==null?new ArrayList<ContentItem>():items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 获取网络请求结果
     */
    public Object getData() {
        // getItems reads super.getData(), so this override does not recurse, and callers through
        // ApiResponse see the same non-null list.
        return getItems();
    }

    public int getTotal() {
        return total;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }
}
