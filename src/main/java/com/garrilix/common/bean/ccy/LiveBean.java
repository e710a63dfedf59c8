/*
 * Holds a lives count and next_live_time as plain ints with getters and setters; no range or sign
 * is checked, so a negative value is stored as given.
 */
package com.garrilix.common.bean.ccy;

public class LiveBean {
    private int lives;
    private int next_live_time;

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public int getNext_live_time() {
        return next_live_time;
    }

    public void setNext_live_time(int next_live_time) {
        this.next_live_time = next_live_time;
    }
}
