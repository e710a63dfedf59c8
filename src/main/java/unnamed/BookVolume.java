/*
 * Holds a volume's title, a float scale and a page list that is created on first use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BookVolume {
    private String title;
    private float scale;
    private List<Page> pages;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        // no-op
    }

    public void setOrder(int order) {
        // no-op
    }

    /**
     * Null pages are ignored, and getPages returns null until the first non-null page is added.
     */
    public void addPage(Page page) {
        if (page == null) return;
        if (pages == null) pages = new ArrayList<>();
        pages.add(page);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getTitle() {
        return title;
    }

    public float getScale() {
        return scale;
    }

    public List<Page> getPages() {
        return pages;
    }
}
