/*
 * Holds the home task list as data, then list, each ListBean one task row. A row mixes read-only
 * values (type, rule_id, money, url, apkPackagename, lives, bmCgStatus, captcha_id, verify_mode,
 * finish_num and need_num) with fields that have setters, so a caller can change a row's
 * countdown, verify flags, display flags, title and status in place without reloading the list.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class HomeTask {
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
            private int type;
            private int rule_id;
            /**
             * A double holds the nearest binary value, so sums can print extra digits: 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double money;
            private String url;
            private String apkPackagename;
            private int countdown;
            private int lives;
            private int bmCgStatus;
            private String captcha_id;
            private String verify_mode;
            /**
             * The two verify flags can be reset in place through their setters, while captcha_id
             * and verify_mode stay as filled.
             */
            private boolean is_verify_phone;
            private boolean is_verify_captcha;
            private boolean first;
            private boolean last;
            private boolean hideDivider;
            private String title;
            private int status;
            private int finish_num;
            private int need_num;

            public int getType() {
                return type;
            }

            public int getRule_id() {
                return rule_id;
            }

            public double getMoney() {
                return money;
            }

            public String getUrl() {
                return url;
            }

            public String getApkPackagename() {
                return apkPackagename;
            }

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public int getLives() {
                return lives;
            }

            public int getBmCgStatus() {
                return bmCgStatus;
            }

            public String getCaptcha_id() {
                return captcha_id;
            }

            public String getVerify_mode() {
                return verify_mode;
            }

            /**
             * Named getIs_verify_phone rather than an is- form, so JavaBeans introspection reads
             * it as a property called is_verify_phone.
             */
            public boolean getIs_verify_phone() {
                return is_verify_phone;
            }

            public void setIs_verify_phone(boolean is_verify_phone) {
                this.is_verify_phone = is_verify_phone;
            }

            public boolean getIs_verify_captcha() {
                return is_verify_captcha;
            }

            public void setIs_verify_captcha(boolean is_verify_captcha) {
                this.is_verify_captcha = is_verify_captcha;
            }

            public boolean isFirst() {
                return first;
            }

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /** 0 to do, 1 done and not yet claimed, 2 claimed. */
            public int getStatus() {
                return status;
            }

            /**
             * Takes any int, so keeping status within the 0, 1, 2 order is up to the caller; for
             * example, a done row moves from 1 to 2 once claimed.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Read together with need_num for progress, for example 3 of 5; a need_num of 0 makes
             * a ratio divide by zero.
             */
            public int getFinish_num() {
                return finish_num;
            }

            public int getNeed_num() {
                return need_num;
            }
        }
    }
}
