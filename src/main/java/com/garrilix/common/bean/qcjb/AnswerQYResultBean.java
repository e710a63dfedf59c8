/*
 * The outer class has no members; Result exposes one read-only boolean, which is false if never
 * set.
 */
package com.garrilix.common.bean.qcjb;

public class AnswerQYResultBean {
    public static class Result {
        /** Whether every level of the challenge was passed. */
        private boolean finish;

        public boolean isFinish() {
            return finish;
        }
    }
}
