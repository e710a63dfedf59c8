/*
 * Holds a list of ItemBean task entries plus two binding flags that callers may overwrite through
 * setters. Each ItemBean mixes primitive fields, which default to 0 or false, with boxed Integer
 * and Boolean fields, which stay null when absent. Callers must null-check the boxed fields before
 * unboxing them. Within an item, only lives, is_verify_phone and is_verify_captcha can be changed.
 */
package com.garrilix.common.bean.cddn;

import java.util.List;

public class DailyTaskBean {
    private List<ItemBean> list;
    private boolean bind_wx;
    private boolean bind_ali;

    public List<ItemBean> getList() {
        return list;
    }

    public boolean getBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean getBind_ali() {
        return bind_ali;
    }

    public void setBind_ali(boolean bind_ali) {
        this.bind_ali = bind_ali;
    }

    public static class ItemBean {
        private int rule_id;
        private int task_id;
        private String title;
        private String url;
        /**
         * finish_num and need_num are boxed Integers, so an expression like getFinish_num() <
         * getNeed_num() throws NullPointerException when either is missing.
         */
        private Integer finish_num;
        private Integer need_num;
        /**
         * Boxed Boolean read through is_tx(); using the result directly in an if throws
         * NullPointerException when it is null.
         */
        private Boolean is_tx;
        /**
         * rewardGold is a primitive int, so a missing value reads as 0 rather than null, unlike
         * the boxed counters around it.
         */
        private int rewardGold;
        /**
         * viewTime, hasGot and countdown are also boxed and need the same null check before
         * unboxing.
         */
        private Integer viewTime;
        private Boolean hasGot;
        private int bmCgStatus;
        private int lives;
        private int video_day_num;
        private Integer countdown;
        /**
         * A double, so an amount such as 0.1 is held only approximately in binary floating point.
         */
        private double money;
        private String captcha_id;
        private String verify_mode;
        /**
         * These two verification flags are primitives with setters, so they read false when absent
         * and callers can overwrite them in place.
         */
        private boolean is_verify_phone;
        private boolean is_verify_captcha;
        private int free_power_num;
        /**
         * A String kept beside the int free_power_num; nothing links the two values.
         */
        private String free_power_num_admin;

        public int getRule_id() {
            return rule_id;
        }

        public int getTask_id() {
            return task_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public Integer getFinish_num() {
            return finish_num;
        }

        public Integer getNeed_num() {
            return need_num;
        }

        public int getRewardGold() {
            return rewardGold;
        }

        public Integer getViewTime() {
            return viewTime;
        }

        public Boolean getHasGot() {
            return hasGot;
        }

        public int getBmCgStatus() {
            return bmCgStatus;
        }

        public int getLives() {
            return lives;
        }

        public void setLives(int lives) {
            this.lives = lives;
        }

        public int getVideo_day_num() {
            return video_day_num;
        }

        public Integer getCountdown() {
            return countdown;
        }

        public double getMoney() {
            return money;
        }

        public String getCaptcha_id() {
            return captcha_id;
        }

        public String getVerify_mode() {
            return verify_mode;
        }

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

        public int getFree_power_num() {
            return free_power_num;
        }

        public String getFree_power_num_admin() {
            return free_power_num_admin;
        }

        public Boolean is_tx() {
            return is_tx;
        }
    }
}
