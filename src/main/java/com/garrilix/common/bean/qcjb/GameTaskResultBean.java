/*
 * Result carries one read-only red value kept as a String.
 */
package com.garrilix.common.bean.qcjb;

public class GameTaskResultBean {
    public static class Result {
        private String red;

        public String getRed() {
            return red;
        }
    }
}
