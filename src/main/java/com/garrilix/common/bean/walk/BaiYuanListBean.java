/*
 * Holds a list of RollData rows, each pairing a touxiang string with a text line. The list is
 * returned as held and stays null until filled.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class BaiYuanListBean {
    private List<RollData> list;

    public List<RollData> getList() {
        return list;
    }

    public static class RollData {
        private String touxiang;
        private String text;

        public String getTouxiang() {
            return touxiang;
        }

        public String getText() {
            return text;
        }
    }
}
