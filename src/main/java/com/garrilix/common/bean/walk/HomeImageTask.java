/*
 * Holds image cells as data, then list, each ListBean a url and src pair, plus an int position on
 * the outer object.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class HomeImageTask {
    private int position;
    private DataBean data;

    public int getPosition() {
        return position;
    }

    /**
     * The only setter in this file; position can be assigned after the rest is filled and reads 0
     * until then, while url and src stay read-only.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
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
}
