/*
 * Plain holder of a like or unlike answer on top of the ApiResponse envelope: whether the action
 * already existed, plus the digg and bury counts. It has only getters and setters.
 */
package unnamed;

/**
 * Answer of a like (digg) or unlike: whether the action already existed and the new counts.
 */
public class DiggResultBean extends ApiResponse<Object> {
    /**
     * A string rather than a boolean; no parsing happens in this class.
     */
    private String actionExist;
    private int diggCount;
    private int buryCount;

    public String getActionExist() {
        return actionExist;
    }

    public void setActionExist(String actionExist) {
        this.actionExist = actionExist;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getBuryCount() {
        return buryCount;
    }

    public void setBuryCount(int buryCount) {
        this.buryCount = buryCount;
    }
}
