/*
 * Holds a list of feature entries as data, then list. In each ListBean, text, url, notice and
 * apkPackagename are read-only, while the first, last and hideDivider flags have setters, so a
 * caller can set them after the list is filled.
 */
package com.garrilix.common.bean.walk;

import java.io.Serializable;
import java.util.List;

public class HomeMeFeatures {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only ListBean implements Serializable, not DataBean or the outer class, so every field
         * added here must itself be serializable or serializing an entry fails.
         */
        public static class ListBean implements Serializable {
            private String text;
            private String url;
            private String notice;
            private String apkPackagename;
            private boolean first;
            private boolean last;
            private boolean hideDivider;

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }

            public String getNotice() {
                return notice;
            }

            public String getApkPackagename() {
                return apkPackagename;
            }

            public boolean isFirst() {
                return first;
            }

            /**
             * The flags start false and change only through these setters, one entry at a time, so
             * marking several entries means one call per element.
             */
            public void setFirst(boolean first) {
                this.first = first;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            public boolean isHideDivider() {
                return hideDivider;
            }

            public void setHideDivider(boolean hideDivider) {
                this.hideDivider = hideDivider;
            }
        }
    }
}
