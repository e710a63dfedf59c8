/*
 * Plain holder for the refresh tip; count stays 0 and tip null until the setters run, as nothing
 * else here assigns them.
 */
package unnamed;

/**
 * Refresh tip of a feed: how many new items there are and the text to show.
 */
public class FeedInfo {
    private int count;
    private String tip;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
