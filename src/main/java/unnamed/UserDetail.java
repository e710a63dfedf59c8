/*
 * Plain bean with a user id, a description and two flags, create and block, all filled through
 * setters. It has no logic of its own, so what the flags mean is decided by the code that sets and
 * reads them.
 */
package unnamed;

/**
 * A user as a block or unblock answer describes it.
 */
public class UserDetail {
    private String userId;
    private String description;
    private boolean create;
    private boolean block;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCreate() {
        return create;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }
}
