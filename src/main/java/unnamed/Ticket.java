/*
 * Plain holder of a content item's access ticket. Its strings stay null and expireTime stays 0
 * until their setters run, and nothing here checks the values.
 */
package unnamed;

/**
 * Access ticket attached to a content item: its id, the url it opens and when it expires.
 */
public class Ticket {
    private String id;
    private String url;
    private long expireTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
