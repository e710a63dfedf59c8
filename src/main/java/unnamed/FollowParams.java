/*
 * Fluent parameter object: create() returns an empty instance and each setter returns the same
 * object, so calls chain, e.g. FollowParams.create().setUserId(u).setType(t). Unset fields keep
 * Java defaults: id and type 0, userId and source null.
 */
package unnamed;

/**
 * What a follow or unfollow request names: the user, the item it was done from (id), the position
 * (type) and the scene (source).
 */
public class FollowParams {
    /**
     * Public, and also reachable through getUserId and setUserId.
     */
    public String userId;
    private long id;
    private int type;
    private String source;

    public static FollowParams create() {
        return new FollowParams();
    }

    public String getUserId() {
        return userId;
    }

    public FollowParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public long getId() {
        return id;
    }

    public FollowParams setId(long id) {
        this.id = id;
        return this;
    }

    public int getType() {
        return type;
    }

    public FollowParams setType(int type) {
        this.type = type;
        return this;
    }

    public String getSource() {
        return source;
    }

    public FollowParams setSource(String source) {
        this.source = source;
        return this;
    }
}
