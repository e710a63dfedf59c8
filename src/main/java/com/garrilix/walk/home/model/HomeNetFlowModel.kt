/*
 * Sends flow exchange requests and passes typed results to the presenter. requestType is shared
 * state: exchangeFlow sets it before posting, and both callbacks read it to decide which type to
 * report. It therefore has to be set before any response arrives.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.LogUtil
import unnamed.WithdrawCallback

/**
 * 主界面流量Model
 */
class HomeNetFlowModel(
    //callback
    private val presenter: WithdrawCallback<Any>
) : ResponseCallback<Any> {

    /**
     * 返回给presenter的type
     */
    private var requestType: Int = 0

    //每日签到
    private val signType: Int = ModelRequestType.NEW_NET_FLOW_MODEL_SIGN.ordinal
    //每日流量奖励
    private val flowRewardType: Int = ModelRequestType.NEW_NET_FLOW_MODEL_FLOW_REWARD.ordinal

    private val canExchangeFlowType: Int =
        ModelRequestType.NEW_NET_FLOW_MODEL_CAN_EXCHANGE_FLOW.ordinal
    private val exchangeGoldType: Int =
        ModelRequestType.NEW_NET_FLOW_MODEL_EXCHANGE_GOLD.ordinal


    private val network: NetworkClient = NetworkClient()

    /**
     * errCode code
     * errMsg  msg
     */
    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        LogUtil.d(
            "HomeNetFlowModel",
            "serverError = $serverError errCode = $errCode errMsg = $errMsg"
        )
        // requestType is still 0 here if no request has set it yet.
        presenter.onError(errMsg, requestType)
    }

    /**
     * data 返回的数据 可能为null
     * status 返回码
     * msg 接口返回的消息
     */
    override fun onSuccess(data: Any?, status: Int, msg: String) {
        if (data == null) {
            return
        }

        // A result is forwarded only when the pending type and the runtime class agree. After
        // exchangeFlow that means a SignRewardBean reported as signType. Any other payload is
        // dropped with no callback.
        if (requestType == signType && data is SignRewardBean) {
            //签到
            presenter.onResult(data, signType)
        } else if (requestType == flowRewardType && data is FlowRewardBean) {
            //流量奖励
            presenter.onResult(data, flowRewardType)
        }
    }


    fun getSignType(): Int = signType

    fun getFlowRewardType(): Int = flowRewardType


    fun exchangeFlow(ad_id: String?, game_id: String?) {
        network?.run {
            // Set before posting so the callback sees the type of this request.
            requestType = signType
            postExchangeFlow(ad_id, game_id, this@HomeNetFlowModel)
        }
    }
}
