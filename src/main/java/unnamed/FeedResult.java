/*
 * Adds the info payload to the common API response; info stays null until setInfo is called.
 */
package unnamed;

/**
 * Answer of the refresh-tip request; info holds the count and tip text.
 */
public class FeedResult extends ApiResponse<Object> {
    private FeedInfo info;

    public FeedInfo getInfo() {
        return info;
    }

    public void setInfo(FeedInfo info) {
        this.info = info;
    }
}
