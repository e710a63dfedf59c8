/*
 * Plain mutable holder for charge-reward values: numbers default to zero, remain_reward_gold to
 * -1, and text fields to empty.
 */
package com.garrilix.walk.gold.model

class ChargeRewardBean {
    var action_type = 0
    var every_reward_gold = 0
    var has_reward_gold = ""
    var reward_gold = 0
    var remain_reward_gold = -1
    var every_reward_time = 0 // 每次领取时长
    var user_gold = ""
    var user_money = "" // 用户金额
}
