/*
 * Result holds a list of broadcast strings; the getter returns the stored list itself, or null.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

public class AnswerRollingBean {
    public static class Result {
        private List<String> broadcastList;

        public List<String> getBroadcastList() {
            return broadcastList;
        }
    }
}
