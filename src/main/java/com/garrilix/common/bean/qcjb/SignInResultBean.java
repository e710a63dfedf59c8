/*
 * Result exposes one read-only int gold, which is 0 if never set.
 */
package com.garrilix.common.bean.qcjb;

public class SignInResultBean {
    public static class Result {
        private int gold;

        public int getGold() {
            return gold;
        }
    }
}
