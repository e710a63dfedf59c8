/*
 * Nests banner entries three deep: HomeBannerInfo holds a DataBean, which holds a list of
 * ListBean, each a photo and url pair. Reaching an entry means getData() then getList(), and
 * either step can return null.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class HomeBannerInfo {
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
            private String photo;
            private String url;

            public String getPhoto() {
                return photo;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
