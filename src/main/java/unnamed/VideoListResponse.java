/*
 * Response whose inherited payload is this page's list of items. total, cursor and hasMore are its
 * own fields and read 0, 0 and false when never set.
 */
package unnamed;

import java.util.List;

/**
 * One page of a user's or mix's videos, with paging state.
 */
public class VideoListResponse extends ApiResponse<List<ContentItem>> {
    private int total;
    private int cursor;
    private boolean hasMore;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
