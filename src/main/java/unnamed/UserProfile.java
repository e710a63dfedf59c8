/*
 * Response bean extending ApiResponse<Object>, so the inherited payload has no specific type. The
 * profile values are its own fields, filled through setters. The two counts are ints and read 0
 * when never set.
 */
package unnamed;

/**
 * The signed-in user's profile: name, avatar, background picture, likes received and follow count.
 */
public class UserProfile extends ApiResponse<Object> {
    private String avatar;
    private String bgPic;
    private String name;
    private int totalDiggCount;
    private int totalFollowingCount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalDiggCount() {
        return totalDiggCount;
    }

    public void setTotalDiggCount(int totalDiggCount) {
        this.totalDiggCount = totalDiggCount;
    }

    public int getTotalFollowingCount() {
        return totalFollowingCount;
    }

    public void setTotalFollowingCount(int totalFollowingCount) {
        this.totalFollowingCount = totalFollowingCount;
    }
}
