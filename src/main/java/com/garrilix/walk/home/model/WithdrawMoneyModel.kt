/*
 * Issues the withdraw-money request with no arguments and relays the result or the error message
 * to a WithdrawCallback. Both are tagged with the NEW_WITHDRAW_MONEY_MODEL ordinal.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.LogUtil
import unnamed.WithdrawCallback

class WithdrawMoneyModel(
    //listener
    listener: WithdrawCallback<Any>
) : ResponseCallback<Any> {

    private val tag = WithdrawMoneyModel::class.java.simpleName


    /**
     * 返回给activity的type
     */
    private val requestType: Int = ModelRequestType.NEW_WITHDRAW_MONEY_MODEL.ordinal

    private val network: NetworkClient = NetworkClient()

    private val listener: WithdrawCallback<Any> = listener

    /**
     * errCode code
     * errMsg  msg
     */
    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onError(errMsg, requestType)
        LogUtil.d(tag, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    /**
     * data 返回的数据
     * status 返回码
     * msg 接口返回的消息
     */
    override fun onSuccess(data: Any, status: Int, msg: String) {
        LogUtil.d(tag, "status = $status msg = $msg")
        // data is declared non-null in this override, so onResult receives it without a null
        // check.
        listener.onResult(data, requestType)
    }

    fun requestWithdrawMoney() {
        network.requestWithdrawMoney(this)
    }

    /**
     * Callers compare the type passed to onResult or onError against this value.
     */
    fun getRequestType(): Int {
        return requestType
    }
}
