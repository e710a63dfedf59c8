/*
 * Holds a list of ContentItem responses plus a loaded flag; the page index and page size setters
 * discard their arguments.
 */
package unnamed;

import java.util.List;

public class ListState extends ApiResponse<List<ContentItem>> {
    private boolean loaded;

    public void setPageIndex(int defaultPageIndex) {
    }

    public void setPageSize(int defaultPageSize) {
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
