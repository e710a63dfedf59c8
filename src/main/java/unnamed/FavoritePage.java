/*
 * Extends an ApiResponse over a ContentItem list with a page index and a refreshing flag, both
 * plain fields that callers set and read back.
 */
package unnamed;

import java.util.List;

public class FavoritePage extends ApiResponse<List<ContentItem>> {
    private boolean refreshing;


    public boolean isRefreshing() {
        return refreshing;
    }

    private int pageIndex;


    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void onPageChanged(int pageChanged) {

    }


}
