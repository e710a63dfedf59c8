/*
 * Carries a refresh flag and a position, both fixed at construction with no setters.
 */
package com.garrilix.common.bean.walk;

public class RefreshHomeEvent {
    /**
     * The four POSITION constants run from 1 to 4, but the constructor does not check position
     * against them, so any int passes through unchanged.
     */
    public static final int POSITION_HOME_MAIN = 1;
    public static final int POSITION_HOME_SIGN = 2;
    public static final int POSITION_RED_FALL = 3;
    public static final int POSITION_NINE_LOTTERY = 4;

    private boolean refresh;
    private int position;

    public RefreshHomeEvent(boolean refresh, int position) {
        this.refresh = refresh;
        this.position = position;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getPosition() {
        return position;
    }
}
