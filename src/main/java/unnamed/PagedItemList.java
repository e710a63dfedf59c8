/*
 * ApiResponse whose payload is a list of MixItem, plus a page index, a page size and an enabled
 * flag.
 */
package unnamed;

import java.util.List;

public class PagedItemList extends ApiResponse<List<MixItem>> {

    private boolean enabled;

    /**
     * Setters store values as given with no range check; unset fields read as 0 or false.
     */
    private int pageIndex;
    private int pageSize;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
