/*
 * Nests a list of url and icon entries two levels deep, reached through getData().getList(). No
 * field is initialized here, so a caller must null-check data, list and each entry's strings at
 * every step.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class NewHomeDoubleTask {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<NewHomeDoubleTaskDataBean> list;

        public List<NewHomeDoubleTaskDataBean> getList() {
            return list;
        }

        public static class NewHomeDoubleTaskDataBean {
            private String url;
            private String icon;

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
