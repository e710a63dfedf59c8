/*
 * Fetches a gold reward for the current user and turns the response into a GoldBean for a
 * RewardListener. fetchGold starts the request with this object as the callback. onSuccess
 * re-serializes the untyped payload with Gson, reads the reward fields back out of that JSON and
 * calls onRewardSuccess. A parse error or a network failure ends in onRewardFail instead.
 */
package com.garrilix.walk.home.model

import android.text.TextUtils
import com.google.gson.Gson
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import org.json.JSONObject
import unnamed.LogUtil
import unnamed.RewardListener
import unnamed.UserManager

/**
 * 金币奖励
 */
class GoldRewardModel(
    //listener
    listener: RewardListener
) : ResponseCallback<Any> {

    private val tag: String = GoldRewardModel::class.java.simpleName
    private var network: NetworkClient = NetworkClient()

    //金币奖励listener
    private var listener: RewardListener = listener

    /**
     * errCode code
     * errMsg  msg
     */
    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onRewardFail(errMsg)
        LogUtil.d(tag, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    /**
     * data 返回的数据 可能为null
     */
    override fun onSuccess(data: Any?, status: Int, msg: String?) {
        // A null payload ends here without notifying the listener, so neither success nor failure
        // is reported for it.
        if (data == null) {
            return
        }
        try {
            val gson = Gson()
            val json = gson.toJson(data)
            LogUtil.d(tag, "json = $json")

            if (TextUtils.isEmpty(json)) {
                return
            }

            // Throws if the payload is not a JSON object, for example a list; that lands in the
            // catch below and reports onRewardFail with the generic message.
            val jsonObject = JSONObject(json)
            // Each field falls back to 0, 0.0 or an empty string when it is absent or JSON null.
            // For example {"gold":50,"did":"a"} gives gold 50, did "a", money 0.0 and fanbei_text
            // "". A present value that cannot be read as the requested kind makes the getter throw
            // instead.
            val gold = if (!jsonObject.isNull("gold")) jsonObject.getInt("gold") else 0
            val did = if (!jsonObject.isNull("did")) jsonObject.getString("did") else ""

            val hongbao = if (!jsonObject.isNull("hongbao")) jsonObject.getInt("hongbao") else 0
            val money = if (!jsonObject.isNull("money")) jsonObject.getDouble("money") else 0.0
            val user_hongbao =
                if (!jsonObject.isNull("user_hongbao")) jsonObject.getInt("user_hongbao") else 0
            val user_money =
                if (!jsonObject.isNull("user_money")) jsonObject.getDouble("user_money") else 0.0

            val fanbei_text =
                if (!jsonObject.isNull("fanbei_text")) jsonObject.getString("fanbei_text") else ""

            LogUtil.d(tag, "gold = $gold did = $did")

            if (listener != null) {
                val goldBean = GoldBean()
                goldBean.gold = gold
                goldBean.hongbao = hongbao
                goldBean.money = money
                goldBean.did = did
                goldBean.user_money = user_money
                goldBean.user_hongbao = user_hongbao
                goldBean.fanbei_text = fanbei_text

                //回调
                listener.onRewardSuccess(goldBean, did)
            }
        } catch (e: Exception) {
            listener.onRewardFail("出现错误，稍后重试")
            e.printStackTrace()
        }

    }

    fun fetchGold(yeyid: String?) {
        // The user id comes from UserManager, not from the caller, while yeyid is passed on as
        // given, null included.
        val uid = UserManager.getInstance().userId
        network.requestGold(uid, yeyid, this)
    }


}
