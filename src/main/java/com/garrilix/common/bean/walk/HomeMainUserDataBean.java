/*
 * Holds the user's values for a home screen: gold, nickname, pfhbIcon, residuetime, the
 * baiYuanFinish and oldUser flags and yundongRedTime.
 */
package com.garrilix.common.bean.walk;

public class HomeMainUserDataBean {
    private int gold;
    private String nickname;
    private String pfhbIcon;
    private int residuetime;
    private boolean baiYuanFinish;
    private boolean oldUser;
    private int yundongRedTime;

    public int getGold() {
        return gold;
    }

    /**
     * gold and yundongRedTime are the only fields with setters, so a caller can update these two
     * in place without rebuilding the bean.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPfhbIcon() {
        return pfhbIcon;
    }

    public int getResiduetime() {
        return residuetime;
    }

    public boolean isBaiYuanFinish() {
        return baiYuanFinish;
    }

    public boolean isOldUser() {
        return oldUser;
    }

    public int getYundongRedTime() {
        return yundongRedTime;
    }

    public void setYundongRedTime(int yundongRedTime) {
        this.yundongRedTime = yundongRedTime;
    }
}
