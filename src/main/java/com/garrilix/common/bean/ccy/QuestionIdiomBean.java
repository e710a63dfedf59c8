/*
 * Groups a QuestionsBean, a LiveBean, a UserProfileBean and a CgInfo block with a set of rate,
 * withdraw and switch values. CgInfo nests an AdReward and a list of GkBean entries, so a GkBean
 * is reached through getCgInfo and then getGkList. Most fields have getters only. Callers can
 * reassign just live, withdrawal_limit and remove_red_num at the top level. Within CgInfo they can
 * reassign remainingTime, partTime, cj_cd_time, sjjsb_time and fastNum, plus AdReward's
 * cgLookSkipCd and GkBean's currentGk.
 */
package com.garrilix.common.bean.ccy;

import com.garrilix.common.bean.UserProfileBean;
import java.util.List;

public class QuestionIdiomBean {
    private QuestionsBean questions;
    private LiveBean live;
    private UserProfileBean user_profile;
    private CgInfo cgInfo;
    /**
     * level_rate_start and level_rate_end are separate ints with no check between them, so a start
     * above the end, for example 80 and 20, is stored as is.
     */
    private int level_rate_start;
    private int level_rate_end;
    /**
     * withdraw_rate_start and withdraw_rate_end follow the same unchecked pairing.
     */
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private int withdraw_rule_num;
    /**
     * Held as a String, unlike the int withdraw_rule_num beside it, so it must be parsed before
     * any arithmetic; a value such as "1.5" cannot be read as an int.
     */
    private String withdraw_rule_money;
    private String withdrawal_limit;
    private int remove_red_num;
    private int user_flow_Nums;
    /**
     * An int rather than a boolean, so any value, not only 0 or 1, is kept.
     */
    private int level_video_switch;
    private boolean question_red_record;
    /**
     * Its accessor is isIs_first_get_question_red, which adds an is prefix to a name that already
     * begins with is.
     */
    private boolean is_first_get_question_red;
    private String ti_li_url;

    public QuestionsBean getQuestions() {
        return questions;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public UserProfileBean getUser_profile() {
        return user_profile;
    }

    public CgInfo getCgInfo() {
        return cgInfo;
    }

    public int getLevel_rate_start() {
        return level_rate_start;
    }

    public int getLevel_rate_end() {
        return level_rate_end;
    }

    public int getWithdraw_rate_start() {
        return withdraw_rate_start;
    }

    public int getWithdraw_rate_end() {
        return withdraw_rate_end;
    }

    public int getWithdraw_rule_num() {
        return withdraw_rule_num;
    }

    public String getWithdraw_rule_money() {
        return withdraw_rule_money;
    }

    public String getWithdrawal_limit() {
        return withdrawal_limit;
    }

    public void setWithdrawal_limit(String withdrawal_limit) {
        this.withdrawal_limit = withdrawal_limit;
    }

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public void setRemove_red_num(int remove_red_num) {
        this.remove_red_num = remove_red_num;
    }

    public int getUser_flow_Nums() {
        return user_flow_Nums;
    }

    public int getLevel_video_switch() {
        return level_video_switch;
    }

    public boolean isQuestion_red_record() {
        return question_red_record;
    }

    public boolean isIs_first_get_question_red() {
        return is_first_get_question_red;
    }

    public String getTi_li_url() {
        return ti_li_url;
    }

    public static class CgInfo {
        /**
         * The only long among the CgInfo counters; the others are int, so copying it into an int
         * truncates any value above 2147483647.
         */
        private long remainingTime;
        private int partTime;
        private int partTimeMax;
        private int cj_surplus_count;
        private int cj_cd_time;
        private int sjjsb_time;
        private int fastNum;
        /**
         * Read through isSign(), which returns this int rather than a boolean, so callers compare
         * it to a number.
         */
        private int isSign;
        private int distanceGk;
        private int cgNum;
        private String cashMoney;
        /**
         * Read through getIs_disable; the disable_msg String beside it is separate, and nothing
         * here ties the message to the flag.
         */
        private boolean is_disable;
        private String disable_msg;
        private AdReward adReward;
        /**
         * getGkList returns this list itself, so changes made through it alter the bean; it is
         * null when absent.
         */
        private List<GkBean> gkList;

        public long getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        public int getPartTime() {
            return partTime;
        }

        public void setPartTime(int partTime) {
            this.partTime = partTime;
        }

        public int getPartTimeMax() {
            return partTimeMax;
        }

        public int getCj_surplus_count() {
            return cj_surplus_count;
        }

        public int getCj_cd_time() {
            return cj_cd_time;
        }

        public void setCj_cd_time(int cj_cd_time) {
            this.cj_cd_time = cj_cd_time;
        }

        public int getSjjsb_time() {
            return sjjsb_time;
        }

        public void setSjjsb_time(int sjjsb_time) {
            this.sjjsb_time = sjjsb_time;
        }

        public int getFastNum() {
            return fastNum;
        }

        public void setFastNum(int fastNum) {
            this.fastNum = fastNum;
        }

        public int getDistanceGk() {
            return distanceGk;
        }

        public int getCgNum() {
            return cgNum;
        }

        public String getCashMoney() {
            return cashMoney;
        }

        public boolean getIs_disable() {
            return is_disable;
        }

        public String getDisable_msg() {
            return disable_msg;
        }

        public AdReward getAdReward() {
            return adReward;
        }

        public List<GkBean> getGkList() {
            return gkList;
        }

        public int isSign() {
            return isSign;
        }

        public static class AdReward {
            private int cgLookSkipCd;
            private int cgLookSkipDayNum;
            private int gqNum;

            public int getCgLookSkipCd() {
                return cgLookSkipCd;
            }

            public void setCgLookSkipCd(int cgLookSkipCd) {
                this.cgLookSkipCd = cgLookSkipCd;
            }

            public int getCgLookSkipDayNum() {
                return cgLookSkipDayNum;
            }

            public int getGqNum() {
                return gqNum;
            }
        }

        /**
         * Only currentGk has a setter; gkNum, gkStatus and withdraMsg cannot be changed once the
         * object is filled.
         */
        public static class GkBean {
            private int gkNum;
            private int gkStatus;
            private String withdraMsg;
            private int currentGk;

            public int getGkNum() {
                return gkNum;
            }

            public int getGkStatus() {
                return gkStatus;
            }

            public String getWithdraMsg() {
                return withdraMsg;
            }

            public int getCurrentGk() {
                return currentGk;
            }

            public void setCurrentGk(int currentGk) {
                this.currentGk = currentGk;
            }
        }
    }
}
