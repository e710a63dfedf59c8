/*
 * Result groups a money string, two Boolean binding flags, bmCgStatus, lives and video_day_num
 * counts, a rules link and a Level_withdraw block. Level_withdraw holds a title, a description and
 * a list of Rule_list entries. Each entry carries its own id, amount, verification settings and
 * status. Callers reach an entry through getLevel_withdraw and then getRule_list. Setters let
 * callers update the binding flags, bmCgStatus, and each entry's verification fields and jlsp_num
 * in place.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

public class AnswerWithdrawBean {
    public static class Result {
        /**
         * money is a String, so a caller must parse it before doing arithmetic with it.
         */
        private String money;
        /**
         * bind_wx and bind_zfb are boxed Booleans that are null when unset, and their setters
         * accept null as well, so a check is needed before unboxing.
         */
        private Boolean bind_wx;
        private Boolean bind_zfb;
        private int bmCgStatus;
        private int lives;
        private int video_day_num;
        private String ctivity_rules_link;
        private Level_withdraw level_withdraw;

        public String getMoney() {
            return money;
        }

        public Boolean getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(Boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public Boolean getBind_zfb() {
            return bind_zfb;
        }

        public void setBind_zfb(Boolean bind_zfb) {
            this.bind_zfb = bind_zfb;
        }

        public int getBmCgStatus() {
            return bmCgStatus;
        }

        public void setBmCgStatus(int bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }

        public int getLives() {
            return lives;
        }

        public int getVideo_day_num() {
            return video_day_num;
        }

        public String getCtivity_rules_link() {
            return ctivity_rules_link;
        }

        public Level_withdraw getLevel_withdraw() {
            return level_withdraw;
        }

        public static class Level_withdraw {
            private String title;
            private String desc;
            private List<Rule_list> rule_list;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public List<Rule_list> getRule_list() {
                return rule_list;
            }
        }

        /**
         * Declared beside Level_withdraw inside Result rather than inside Level_withdraw, so other
         * code names it Result.Rule_list.
         */
        public static class Rule_list {
            private int withdraw_id;
            private String money;
            private String captcha_id;
            private String verify_mode;
            /**
             * is_verify_captcha is a boolean while is_verify_phone is an int, so one is tested as
             * a flag and the other by its number.
             */
            private boolean is_verify_captcha;
            private int is_verify_phone;
            private int jlsp_num;
            /**
             * withdraw_status has no setter, unlike the verification fields and jlsp_num above it.
             */
            private int withdraw_status;

            public int getWithdraw_id() {
                return withdraw_id;
            }

            public String getMoney() {
                return money;
            }

            public String getCaptcha_id() {
                return captcha_id;
            }

            public String getVerify_mode() {
                return verify_mode;
            }

            public boolean getIs_verify_captcha() {
                return is_verify_captcha;
            }

            public void setIs_verify_captcha(boolean is_verify_captcha) {
                this.is_verify_captcha = is_verify_captcha;
            }

            public int getIs_verify_phone() {
                return is_verify_phone;
            }

            public void setIs_verify_phone(int is_verify_phone) {
                this.is_verify_phone = is_verify_phone;
            }

            public int getJlsp_num() {
                return jlsp_num;
            }

            public void setJlsp_num(int jlsp_num) {
                this.jlsp_num = jlsp_num;
            }

            public int getWithdraw_status() {
                return withdraw_status;
            }
        }
    }
}
