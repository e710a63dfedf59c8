/*
 * Holds tool image cells as data, then list, each ListBean a url and src pair plus a showGuide
 * flag. As in the other image tasks, every field here is read-only.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class HomeToolImageTask {
    private DataBean data;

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
            /**
             * showGuide has no setter, so it keeps its filled value, or false when unset.
             */
            private boolean showGuide;

            public String getUrl() {
                return url;
            }

            public String getSrc() {
                return src;
            }

            public boolean isShowGuide() {
                return showGuide;
            }
        }
    }
}
