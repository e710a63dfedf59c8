/*
 * Mutable bean of one image's url, title, width and height, with getters and setters only; the
 * strings read null and the sizes 0 until set.
 */
package unnamed;

/**
 * One cover image of a content item (the first one is used as the cover): its url, title and size.
 */
public class Episode {
    private String url;
    private String title;
    /**
     * width and height are plain ints with no unit or range check; an image whose size was never
     * set reports 0 by 0.
     */
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
