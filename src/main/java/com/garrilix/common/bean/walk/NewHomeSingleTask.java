/*
 * Nests a list of single-task entries, reached through getData().getList(). Each entry has a link,
 * an icon, a tag icon, a title, a remaining count and a countdown. Only countdown has a setter, so
 * it is the one entry value a caller can change in place. Every other value is read-only once
 * built.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class NewHomeSingleTask {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<NewHomeSingleTaskDataBean> list;

        public List<NewHomeSingleTaskDataBean> getList() {
            return list;
        }

        public static class NewHomeSingleTaskDataBean {
            private String url;
            private String icon;
            private String tag_icon;
            private String title;
            /**
             * remain_num and countdown are plain ints that default to 0 when never assigned.
             */
            private int remain_num;
            private int countdown;

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }

            public String getTag_icon() {
                return tag_icon;
            }

            public String getTitle() {
                return title;
            }

            public int getRemain_num() {
                return remain_num;
            }

            public int getCountdown() {
                return countdown;
            }

            /**
             * setCountdown stores any int, including zero or negative values; no bound is checked
             * here.
             */
            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }
        }
    }
}
