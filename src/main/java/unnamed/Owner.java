/*
 * Plain holder of a content owner's id, name and avatar url; each field stays null until its
 * setter is called.
 */
package unnamed;

/**
 * Owner of a content item (the account it was published under): id, name and avatar url.
 */
public class Owner {
    private String id;
    private String name;
    private String avatarUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
