/*
 * Holds an int type and a DataBean with a single url and src pair; unlike the image tasks, data
 * has no list, just one entry.
 */
package com.garrilix.common.bean.walk;

public class HomeLotteryTask {
    private int type;
    private DataBean data;

    public int getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String src;

        public String getUrl() {
            return url;
        }

        public String getSrc() {
            return src;
        }
    }
}
