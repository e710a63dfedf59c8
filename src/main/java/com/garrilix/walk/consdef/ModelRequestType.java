/*
 * Tags each model request with its constant's ordinal so one shared listener can tell whose result
 * arrived. NEW_MONEY_TI_XIAN_MODEL is 0, BAI_YUAN_HUO_DONG_MODEL is 12 and
 * NEW_ONE_KEY_LOGIN_MODEL, the last, is 15.
 */
package com.garrilix.walk.consdef;

/**
 * Tags of the model requests. A model hands {@code ordinal()} of its constant to a listener shared
 * by several models, so the listener can tell whose result it receives; reordering the constants
 * changes those values.
 */
public enum ModelRequestType {
    /** 提现(手机号+验证码) */
    NEW_MONEY_TI_XIAN_MODEL,
    /** 提现提交 */
    NEW_TI_XIAN_MODEL,
    /** 提现金额列表 */
    NEW_WITHDRAW_MONEY_MODEL,
    /** 随机提现 */
    NEW_RANDOM_TX_MODEL,
    /** 易盾验证 */
    NEW_YI_DUN_VERIFY_MODEL,
    /** 易盾验证失败上报 */
    NEW_YI_DUN_VERIFY_ERROR_MODEL,
    /** 首页头部任务 */
    NEW_HEADER_TASK_MODEL_DATA,
    /** 流量: 每日签到 */
    NEW_NET_FLOW_MODEL_SIGN,
    /** 流量: 每日流量奖励 */
    NEW_NET_FLOW_MODEL_FLOW_REWARD,
    /** 流量: 可兑换流量 */
    NEW_NET_FLOW_MODEL_CAN_EXCHANGE_FLOW,
    /** 流量: 兑换金币 */
    NEW_NET_FLOW_MODEL_EXCHANGE_GOLD,
    /** 每日签到提示领补助 */
    SIGN_REMIND_SUBSIDY_MODEL,
    /** 百元活动 */
    BAI_YUAN_HUO_DONG_MODEL,
    /**
     * New constants added after the last one leave every existing ordinal unchanged.
     */
    NEW_HOME_STEP_MODEL_DATA,
    NEW_HOME_STEP_MODEL_COUNTDOWN,
    NEW_ONE_KEY_LOGIN_MODEL
}
