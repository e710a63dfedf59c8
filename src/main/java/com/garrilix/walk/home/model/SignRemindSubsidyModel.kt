/*
 * Requests a subsidy for a user and converts the reply into a GoldBean for a WithdrawCallback. All
 * outcomes carry requestType. A null payload becomes an empty list result, and a parsed reply
 * becomes a GoldBean result. Failures and parse errors become onError.
 */
package com.garrilix.walk.home.model

import android.text.TextUtils
import com.google.gson.Gson
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import com.garrilix.walk.consdef.ModelRequestType
import org.json.JSONObject
import unnamed.LogUtil
import unnamed.WithdrawCallback

/**
 * 每日签到第一次提示领补助
 */
class SignRemindSubsidyModel(
    //callback
    mListener: WithdrawCallback<Any>
) : ResponseCallback<Any> {

    private val listener: WithdrawCallback<Any> = mListener
    private val requestType: Int = ModelRequestType.SIGN_REMIND_SUBSIDY_MODEL.ordinal
    private val tag = SignRemindSubsidyModel::class.java.simpleName

    private val network: NetworkClient = NetworkClient()

    /**
     * Follows the same empty-list convention the header task model uses for missing data.
     */
    private fun sendEmptyResult() {
        listener.onResult(arrayListOf<Any>(), requestType)
    }

    /**
     * errCode code
     * errMsg  msg
     */
    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        LogUtil.d(tag, "errMsg = $errMsg")
        listener.onError(errMsg, requestType)
    }

    /**
     * data 返回的数据 可能为null
     * status 返回码
     * msg 接口返回的消息
     */
    override fun onSuccess(data: Any?, status: Int, msg: String) {
        if (data == null) {
            sendEmptyResult()
            return
        }

        try {
            val gson = Gson()
            val json = gson.toJson(data)
            LogUtil.d("HomeYunDongModel", "json = $json")
            // Unlike the null case above, this path returns without any callback to the listener.
            if (TextUtils.isEmpty(json)) {
                return
            }
            // Missing or null fields default to 0 or 0.0. For example {"gold":20} gives gold 20,
            // user_gold 0 and user_money 0.0. A non-object payload, or a field of the wrong kind,
            // throws into the catch.
            val jsonObject = JSONObject(json)
            val gold = if (!jsonObject.isNull("gold")) jsonObject.getInt("gold") else 0
            val user_gold =
                if (!jsonObject.isNull("user_gold")) jsonObject.getInt("user_gold") else 0
            val user_money =
                if (!jsonObject.isNull("user_money")) jsonObject.getDouble("user_money") else 0.0

            //进行回调
            LogUtil.d(tag, "gold = $gold userGold = $user_gold userMoney = $user_money")
            val goldBean = GoldBean()
            goldBean.gold = gold
            goldBean.user_gold = user_gold
            goldBean.user_money = user_money
            listener.onResult(goldBean, requestType)
        } catch (e: Exception) {
            listener.onError("出现错误，稍后重试", requestType)
            e.printStackTrace()
        }
    }

    fun requestSubsidy(uid: String) {
        // An empty uid skips the request with no result or error callback.
        if (!TextUtils.isEmpty(uid)) {
            network.requestSubsidy(uid, this)
        }
    }

    fun getRequestType(): Int {
        return requestType
    }

}
