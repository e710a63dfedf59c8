/*
 * Carries a loaded app configuration: many int and boolean switches and counters, some text
 * values, nested user data (UserDataBean) and a group of int values (AdCddnListBean). Fields
 * absent from the source keep Java defaults: 0, false or null. Most members have only getters. The
 * few with setters are the values client code can replace after loading.
 */
package com.garrilix.common.bean;

import java.util.Map;

public class AppConfigBean {
    /**
     * Null when the config carries no user part, so check it before reading.
     */
    private UserDataBean userData;
    /**
     * Typed as Object, so its shape is not fixed here; callers must test and cast what they get.
     */
    private Object ad_switch_list;
    /**
     * Maps String keys to Integer; get on a missing key returns null, and unboxing that null to
     * int throws a NullPointerException, so check for null or use a default first.
     */
    private Map<String,Integer> appAdSwitchMap;
    /**
     * Null when absent, like userData.
     */
    private AdCddnListBean ad_cddn_list;
    /**
     * One of the few settable fields, so the loaded value can be replaced on the client; it is
     * read through getNewConfig, not isNewConfig.
     */
    private boolean newConfig;
    /**
     * The int fields from here down read 0 when absent; nothing here checks their range, so any
     * int that is read in passes through unchanged.
     */
    private int adSwitch;
    private int toolSwitch;
    private int adHeGui;
    private int redSwitch;
    private int shop_switch;
    private int rewardGoldAdSwitch;
    private int videoTextTipsSwitch;
    private int app_cp_cd_time;
    /**
     * Settable, unlike its int neighbours, so client code can change this count after loading.
     */
    private int red_need_news_num;
    private int nuser_double_red_packet;
    private int ssp_cp_rate;
    /**
     * The boolean fields from here down read false when absent.
     */
    private boolean ssp_cp_switch;
    private boolean useTestAd;
    private boolean useRewardSdkCache;
    private boolean cd_reward_ad;
    private boolean jump_wx_login;
    private boolean jump_zfb_login;
    /** User agreement page (an empty one means the built-in page). */
    private String protocol_url;
    /** Privacy policy page (an empty one means the built-in page). */
    private String conceal_url;
    private boolean is_show_zfb_sign_in;
    private boolean rta_is_tx;
    private boolean zfb_rta_switch;
    private boolean is_rta_target;
    /**
     * Held as a float, which cannot hold most decimal fractions exactly, so round the value when
     * showing it.
     */
    private float rta_money;
    /**
     * Held as a String, so read its text rather than treating it as a boolean.
     */
    private String is_guide;
    private String splashScreenPicUrl;
    private String yiDunOneClickBusinessId;
    private String ctivity_rules_link;

    public UserDataBean getUserData() {
        return userData;
    }

    public Object getAd_switch_list() {
        return ad_switch_list;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it change this config.
     */
    public Map<String,Integer> getAppAdSwitchMap() {
        return appAdSwitchMap;
    }

    public void setAppAdSwitchMap(Map<String,Integer> appAdSwitchMap) {
        this.appAdSwitchMap = appAdSwitchMap;
    }

    public AdCddnListBean getAd_cddn_list() {
        return ad_cddn_list;
    }

    public boolean getNewConfig() {
        return newConfig;
    }

    public void setNewConfig(boolean newConfig) {
        this.newConfig = newConfig;
    }

    public int getAdSwitch() {
        return adSwitch;
    }

    public int getToolSwitch() {
        return toolSwitch;
    }

    public int getAdHeGui() {
        return adHeGui;
    }

    public int getRedSwitch() {
        return redSwitch;
    }

    public int getShop_switch() {
        return shop_switch;
    }

    public int getRewardGoldAdSwitch() {
        return rewardGoldAdSwitch;
    }

    public int getVideoTextTipsSwitch() {
        return videoTextTipsSwitch;
    }

    public int getApp_cp_cd_time() {
        return app_cp_cd_time;
    }

    public int getRed_need_news_num() {
        return red_need_news_num;
    }

    public void setRed_need_news_num(int red_need_news_num) {
        this.red_need_news_num = red_need_news_num;
    }

    public int getNuser_double_red_packet() {
        return nuser_double_red_packet;
    }

    public int getSsp_cp_rate() {
        return ssp_cp_rate;
    }

    public boolean isSsp_cp_switch() {
        return ssp_cp_switch;
    }

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public boolean isUseRewardSdkCache() {
        return useRewardSdkCache;
    }

    public boolean isCd_reward_ad() {
        return cd_reward_ad;
    }

    public boolean isJump_wx_login() {
        return jump_wx_login;
    }

    public boolean isJump_zfb_login() {
        return jump_zfb_login;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    public void setConceal_url(String conceal_url) {
        this.conceal_url = conceal_url;
    }

    public boolean getIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public void setIs_rta_target(boolean is_rta_target) {
        this.is_rta_target = is_rta_target;
    }

    public float getRta_money() {
        return rta_money;
    }

    public String getIs_guide() {
        return is_guide;
    }

    public String getSplashScreenPicUrl() {
        return splashScreenPicUrl;
    }

    public String getYiDunOneClickBusinessId() {
        return yiDunOneClickBusinessId;
    }

    public String getCtivity_rules_link() {
        return ctivity_rules_link;
    }

    /**
     * User values from the config. gold and money are Strings, so callers must parse them before
     * doing arithmetic, and a null or non-numeric text fails in that parse. Only isNew, bind_wx
     * and bmCgStatus can be set.
     */
    public static class UserDataBean {
        private String uid;
        private String wxOpenId;
        private String gold;
        private String money;
        /**
         * An int, while old below it is a boolean; the two are separate fields, and neither is
         * derived from the other.
         */
        private int isNew;
        private boolean old;
        private boolean video_close;
        private boolean bind_wx;
        private int bmCgStatus;
        private String new_money_text;

        public String getNew_money_text() {
            return new_money_text;
        }

        public String getUid() {
            return uid;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public String getGold() {
            return gold;
        }

        public String getMoney() {
            return money;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public boolean isOld() {
            return old;
        }

        public boolean isVideo_close() {
            return video_close;
        }

        public boolean isBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public int getBmCgStatus() {
            return bmCgStatus;
        }

        public void setBmCgStatus(int bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }
    }

    /**
     * Eight int values under fixed names; each reads 0 when absent, and only getters exist, so
     * none changes after loading.
     */
    public static class AdCddnListBean {
        private int cddn_ad_qdlxjtc;
        private int cddn_ad_gbqdtc;
        private int cddn_ad_gbcdymljbtc;
        private int cddn_ad_cxshbyymfhsy;
        private int cddn_ad_cttchbymfhsy;
        private int cddn_ad_ccxjdjymfhcdy;
        private int cddn_ad_ctchbqfhcdy;
        private int cddn_ad_cdymcqpgg;

        public int getCddn_ad_qdlxjtc() {
            return cddn_ad_qdlxjtc;
        }

        public int getCddn_ad_gbqdtc() {
            return cddn_ad_gbqdtc;
        }

        public int getCddn_ad_gbcdymljbtc() {
            return cddn_ad_gbcdymljbtc;
        }

        public int getCddn_ad_cxshbyymfhsy() {
            return cddn_ad_cxshbyymfhsy;
        }

        public int getCddn_ad_cttchbymfhsy() {
            return cddn_ad_cttchbymfhsy;
        }

        public int getCddn_ad_ccxjdjymfhcdy() {
            return cddn_ad_ccxjdjymfhcdy;
        }

        public int getCddn_ad_ctchbqfhcdy() {
            return cddn_ad_ctchbqfhcdy;
        }

        public int getCddn_ad_cdymcqpgg() {
            return cddn_ad_cdymcqpgg;
        }
    }
}
