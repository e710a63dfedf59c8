/*
 * Describes a sign-in overview made of a list of DailyGold day entries, a boxed signed_finish flag
 * and a bind_ali flag. Each DailyGold implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so its getItemType value is what a multi-type adapter
 * uses to choose the row layout. Only itemType, today, is_signed, jlsp_num and the two
 * verification flags have setters. Every other entry value is read-only once built.
 */
package com.garrilix.common.bean.walk;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SignInDataHomeBean {
    private List<DailyGold> daily_gold;
    /**
     * signed_finish is a boxed Boolean, so getSigned_finish returns null when it was never set.
     * Unboxing that null into a boolean throws NullPointerException.
     */
    private Boolean signed_finish;
    private boolean bind_ali;

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    public Boolean getSigned_finish() {
        return signed_finish;
    }

    public boolean getBind_ali() {
        return bind_ali;
    }

    public void setBind_ali(boolean bind_ali) {
        this.bind_ali = bind_ali;
    }

    public static class DailyGold implements MultiItemEntity {
        /**
         * itemType starts at 0 until setItemType assigns another value, so every entry reports
         * type 0 unless a caller changes it.
         */
        private int itemType;
        private int day;
        /**
         * today is an int while is_today is a boolean; nothing in this class keeps the two in
         * agreement.
         */
        private int today;
        private boolean is_today;
        /**
         * is_signed is an int rather than a boolean, and setIs_signed accepts any value without
         * checking it.
         */
        private int is_signed;
        private String max_money;
        private String status;
        private String jiaobiao;
        private int jlsp_num;
        /**
         * money is a float, so a decimal amount such as 0.3 may not be stored exactly. max_money,
         * by contrast, is kept as a String.
         */
        private float money;
        private String type;
        private int withdraw_id;
        private String captcha_id;
        private String verify_mode;
        private boolean is_verify_phone;
        private boolean is_verify_captcha;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getDay() {
            return day;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public boolean getIs_today() {
            return is_today;
        }

        public int getIs_signed() {
            return is_signed;
        }

        public void setIs_signed(int is_signed) {
            this.is_signed = is_signed;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getStatus() {
            return status;
        }

        public String getJiaobiao() {
            return jiaobiao;
        }

        public int getJlsp_num() {
            return jlsp_num;
        }

        public void setJlsp_num(int jlsp_num) {
            this.jlsp_num = jlsp_num;
        }

        public float getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public int getWithdraw_id() {
            return withdraw_id;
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
    }
}
