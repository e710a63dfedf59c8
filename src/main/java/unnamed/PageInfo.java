/*
 * Plain holder for a title and a total page count, with no checks in either setter.
 */
package unnamed;

public class PageInfo {

    private String title; // 标题
    private int pages; // 总页数

    public String getTitle() {
        return title;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPages() {
        return pages;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
