/*
 * Plain holder of a page's index, which is 0 until set, and its url, which is null until set.
 */
package unnamed;

/**
 * One page of a BookVolume: its index and content url.
 */
public class Page {
    private int index;
    private String url;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
