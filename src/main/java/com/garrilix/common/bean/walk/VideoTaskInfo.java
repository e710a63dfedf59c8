/*
 * Wraps one video task record under data, holding a status, display texts, a video_num count
 * against video_total, and a remaining time. Only remain_time has a setter, so it is the single
 * value a caller can update in place. Every other value is read-only once built.
 */
package com.garrilix.common.bean.walk;

public class VideoTaskInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private String icon;
        private String rand_str;
        /**
         * money is kept as a String, so any arithmetic on it needs parsing first, and no format is
         * checked here.
         */
        private String money;
        private String title;
        private String describe;
        private String btn_name;
        private int video_total;
        /**
         * video_num and video_total are independent ints; nothing here stops video_num from
         * exceeding video_total or going negative.
         */
        private int video_num;
        private int remain_time;

        public int getStatus() {
            return status;
        }

        public String getIcon() {
            return icon;
        }

        public String getRand_str() {
            return rand_str;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getBtn_name() {
            return btn_name;
        }

        public int getVideo_total() {
            return video_total;
        }

        public int getVideo_num() {
            return video_num;
        }

        public int getRemain_time() {
            return remain_time;
        }

        public void setRemain_time(int remain_time) {
            this.remain_time = remain_time;
        }
    }
}
