/*
 * Serves two roles: a table of int codes in separate ranges, and a mutable gold event. The ranges
 * are 3001 to 3309 for continue, list and bind codes, 11000 and 20010 for callback types, and 1001
 * to 1039 for ad positions. The ranges do not overlap, so a value alone tells which group it
 * belongs to. The ad positions skip 1017 and 1027, and NEW_USER_RED_PACKET equals NEW_USER, so a
 * switch cannot list both as cases. The instance fields are independent of the constants and are
 * filled through the four-argument constructor or the setters.
 */
package com.garrilix.common.event;

/**
 * Codes shared by the pages and the ad presenters (callback types, ad positions, bind positions),
 * and the gold event a reward video posts: whether the gold dialog should open, the gold type
 * ("ad" for an ad reward), the position it came from and the task it belongs to.
 */
public class EventCodes {
    // Reward-video callback types
    /** 新人好礼 */
    public static final int NEW_USER = 11000;
    /** 签到提现弹窗 */
    public static final int SIGN_WITHDRAW = 20010;

    // Continue types carried by MessageEvent.getType()
    /** 签到继续 */
    public static final int SIGN_CONTINUE = 3001;
    /** 任务继续 */
    public static final int TASK_CONTINUE = 3002;
    /** 红包答题 */
    public static final int RED_PACK_ANSWER = 3003;

    // Binder / list sources
    /** 首页任务列表 */
    public static final int LIST_TASK = 3101;
    /** 首页任务列表条目 */
    public static final int LIST_ITEM = 3102;
    /** 我的页任务列表 */
    public static final int TASK_EVENT = 3103;

    // Gold events: where a gold reward came from
    /** 首页 */
    public static final int POSITION_HOME = 3201;
    /** 首页金币(广告) */
    public static final int POSITION_HOME_GOLD = 3202;
    /** 任务页 */
    public static final int POSITION_TASK = 3203;

    // WeChat / Alipay bind positions; they travel in the WeChat auth state and come back in BindWXEvent.getPosition()
    /** 任务页微信 */
    public static final int WX = 3301;
    /** 任务页支付宝 */
    public static final int ALI = 3302;
    /** 登录页微信 */
    public static final int WX_POSITION = 3303;
    /** 微信登录页 */
    public static final int WECHAT_TYPE = 3304;
    /** 提现任务弹窗 */
    public static final int TX_POSITION = 3305;
    /** 我的钱包 */
    public static final int POSITION_WALLET = 3306;
    /** 钱包手机认证 */
    public static final int WALLET_AUTH_POSITION = 3307;
    /** 选择提现方式 */
    public static final int WITHDRAW_BIND_WX_POSITION = 3308;
    /** 答题钱包绑定微信 */
    public static final int WECHAT_BIND = 3309;

    // Ad positions (reward videos, interstitials); the reward events carry them back
    /** 翻牌 */
    public static final int CARD_FLIP = 1001;
    /** 新人好礼翻倍 */
    public static final int NEW_USER_DOUBLE = 1002;
    /** 通用金币未翻倍关闭 */
    public static final int GOLD_DOUBLE_OFF = 1003;
    /** 提现界面 */
    public static final int CASH_PAGE = 1004;
    /** 提现界面 */
    public static final int CASH_PAGE_2 = 1005;
    /** 疯狂答题王 */
    public static final int CRAZY_QUIZ_KING = 1006;
    /** 猜成语赚钱快 */
    public static final int IDIOM_QUICK_GOLD = 1007;
    /** 高级签到 */
    public static final int ADVANCED_SIGN = 1008;
    /** 首页漂浮红包 */
    public static final int HOME_FLOAT_RED = 1009;
    /** 百元现金天天领 */
    public static final int HUNDRED_YUAN = 1010;
    /** 随机提现弹窗 */
    public static final int RANDOM_CASH_DIALOG = 1011;
    /** 提现激励视频任务弹窗 */
    public static final int CASH_TASK_DIALOG = 1012;
    /** 提现界面随机提现banner */
    public static final int CASH_BANNER = 1013;
    /** 提现界面随机提现签到 */
    public static final int CASH_SIGN = 1014;
    /** 千元闯关看广告免3关 */
    public static final int THOUSAND_FREE3 = 1015;
    /** 零门槛红包翻倍 */
    public static final int ZERO_RED_DOUBLE = 1016;
    /** 抽道具能量翻倍 */
    public static final int DRAW_ENERGY_DOUBLE = 1018;
    /** 抽道具抽奖按钮 */
    public static final int DRAW_BUTTON = 1019;
    /** 千元闯关签到 */
    public static final int THOUSAND_SIGN = 1020;
    /** 千元闯关答题过关红包 */
    public static final int THOUSAND_QUIZ_RED = 1021;
    /** 经典答题过关红包 */
    public static final int CLASSIC_QUIZ_RED = 1022;
    /** 极速提现弹窗 */
    public static final int FAST_CASH_DIALOG = 1023;
    /** 红包雨首页任务 */
    public static final int RED_RAIN_HOME = 1024;
    /** 红包雨结果 */
    public static final int RED_FALL_AD = 1025;
    /** 红包雨分享 */
    public static final int SHARE = 1026;
    /** 新人红包: the new user's packet video, the presenters' 新人好礼 */
    public static final int NEW_USER_RED_PACKET = NEW_USER;
    /** 视频奖励翻倍 */
    public static final int DOUBLE_REWARD = 1028;
    /** 充电金币插屏 */
    public static final int AD_CHARGE_GOLD = 1029;
    /** 签到提现激励视频 */
    public static final int REWARD_VIDEO = 1030;
    /** 提现任务激励视频 */
    public static final int AD_TYPE_REWARD = 1031;
    /** 我的钱包提现 */
    public static final int WALLET_WITHDRAW = 1032;
    /** 抽奖奖励翻倍 */
    public static final int REWARD_DOUBLE = 1033;
    /** 看视频抽奖 */
    public static final int LOTTERY_VIDEO = 1034;
    /** 增加能量 */
    public static final int ADD_LIFE = 1035;
    /** 提交待答题 */
    public static final int SUBMIT_PENDING = 1036;
    /** 看广告过关 */
    public static final int AD_PASS = 1037;
    /** 答对下一题 */
    public static final int CODE_NEXT_RIGHT = 1038;
    /** 答错下一题 */
    public static final int CODE_NEXT_WRONG = 1039;

    /**
     * Whether the receiver should open the gold dialog; false for an instance built with the
     * no-argument constructor.
     */
    private boolean showDialog;
    /**
     * A String, not one of the int codes above, so receivers compare it with equals rather than
     * ==.
     */
    private String type;
    /**
     * Holds an int code such as POSITION_HOME (3201); 0 when never set, which matches no constant
     * here.
     */
    private int position;
    private String taskId;
    /**
     * Starts as a copy of taskId when the four-argument constructor is used, and stays null with
     * the no-argument one.
     */
    private String recordId;
    /**
     * pkgName and did are reachable only through their setters; no constructor fills them, so they
     * are null unless set.
     */
    private String pkgName;
    private String did;

    public EventCodes() {
    }

    public EventCodes(boolean showDialog, String type, int position, String taskId) {
        this.showDialog = showDialog;
        this.type = type;
        this.position = position;
        this.taskId = taskId;
        // recordId takes taskId only at construction and a later setTaskId leaves it alone; new
        // EventCodes(true, "ad", 3201, "t1") followed by setTaskId("t2") keeps recordId "t1".
        this.recordId = taskId;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Replaces the copy of taskId made by the constructor; nothing re-derives it from taskId
     * afterwards, and null is accepted.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
