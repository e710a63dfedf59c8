/*
 * Result exposes one read-only int lives, which is 0 if never set.
 */
package com.garrilix.common.bean.qcjb;

public class TakeLivesBean {
    public static class Result {
        private int lives;

        public int getLives() {
            return lives;
        }
    }
}
