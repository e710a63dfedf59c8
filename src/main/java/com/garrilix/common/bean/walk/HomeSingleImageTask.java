/*
 * Wraps one title, content and url in a DataBean; unlike the list-based home tasks, data holds a
 * single entry, read as getData() then its getters.
 */
package com.garrilix.common.bean.walk;

public class HomeSingleImageTask {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
