/*
 * Groups a user summary bean with three values a caller sets afterwards: a step total, a task list
 * and a cache flag. data has only a getter, while stepSum, taskBeanList and cache each have a
 * setter, so these can be attached after the summary itself is built. The nested bean holds
 * per-user numbers, strings, switches and a list of JumpAppDataBean. Only some of its fields can
 * be changed after creation.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class NewHomeMainUserInfo {
    private NewHomeMainUserInfoDataBean data;
    /**
     * stepSum starts at 0 and changes only through setStepSum; nothing in this class ties it to
     * any value inside data.
     */
    private int stepSum;
    /**
     * The element type matches MainHeaderTaskBeanList.getData, so that list can be passed straight
     * to setTaskBeanList without conversion.
     */
    private List<MainHeaderTaskBean> taskBeanList;
    /**
     * cache starts false and has no logic attached here; it changes only when setCache is called.
     */
    private boolean cache;

    public NewHomeMainUserInfoDataBean getData() {
        return data;
    }

    public int getStepSum() {
        return stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * Fields that are never assigned keep Java defaults: 0 for ints, false for booleans, and null
     * for the strings and the list. Setters exist only for gold, sqhb_residuetime,
     * yundong_red_time, sign_tips, bind_wx, bind_ali and showGuideLmk. Every other field is
     * read-only once the object is built.
     */
    public static class NewHomeMainUserInfoDataBean {
        private int gold;
        private int sqhb_residuetime;
        private int yundong_red_time;
        private String sign_hot;
        private boolean sign_tips;
        private String rhzq_url;
        private String kf_url;
        private int app_lunbo_time;
        /**
         * getJump_app_data returns the stored list itself, so changes made to the returned list
         * also change this bean.
         */
        private List<JumpAppDataBean> jump_app_data;
        private String pfhb_icon;
        private String cgpfrk_icon;
        private boolean bind_wx;
        private boolean bind_ali;
        private boolean baiyuan_is_join;
        private boolean baiyuan_is_finish;
        private boolean baiyuan_guide;
        private boolean first_tx_switch;
        private boolean sjtx_switch;
        private int cdljb_cqp_num;
        private boolean showGuideLmk;
        private int residuetime;
        private boolean oldUser;
        private String nickname;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getSqhb_residuetime() {
            return sqhb_residuetime;
        }

        public void setSqhb_residuetime(int sqhb_residuetime) {
            this.sqhb_residuetime = sqhb_residuetime;
        }

        public int getYundong_red_time() {
            return yundong_red_time;
        }

        public void setYundong_red_time(int yundong_red_time) {
            this.yundong_red_time = yundong_red_time;
        }

        public String getSign_hot() {
            return sign_hot;
        }

        /**
         * sign_tips is read through getSign_tips, while every other boolean flag in this class
         * uses an is prefix; code that looks up getters by name must use the right form.
         */
        public boolean getSign_tips() {
            return sign_tips;
        }

        public void setSign_tips(boolean sign_tips) {
            this.sign_tips = sign_tips;
        }

        public String getRhzq_url() {
            return rhzq_url;
        }

        public String getKf_url() {
            return kf_url;
        }

        public int getApp_lunbo_time() {
            return app_lunbo_time;
        }

        public List<JumpAppDataBean> getJump_app_data() {
            return jump_app_data;
        }

        public String getPfhb_icon() {
            return pfhb_icon;
        }

        public String getCgpfrk_icon() {
            return cgpfrk_icon;
        }

        public boolean isBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public boolean isBind_ali() {
            return bind_ali;
        }

        public void setBind_ali(boolean bind_ali) {
            this.bind_ali = bind_ali;
        }

        public boolean isBaiyuan_is_join() {
            return baiyuan_is_join;
        }

        public boolean isBaiyuan_is_finish() {
            return baiyuan_is_finish;
        }

        public boolean isBaiyuan_guide() {
            return baiyuan_guide;
        }

        public boolean isFirst_tx_switch() {
            return first_tx_switch;
        }

        public boolean isSjtx_switch() {
            return sjtx_switch;
        }

        public int getCdljb_cqp_num() {
            return cdljb_cqp_num;
        }

        public boolean isShowGuideLmk() {
            return showGuideLmk;
        }

        public void setShowGuideLmk(boolean showGuideLmk) {
            this.showGuideLmk = showGuideLmk;
        }

        public int getResiduetime() {
            return residuetime;
        }

        public boolean isOldUser() {
            return oldUser;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
