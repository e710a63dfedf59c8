/*
 * Posts a withdrawal with pay type, prepay, rule id and amount, all as strings, and reports to a
 * PayResultListener. On success the listener gets the WithdrawResult; on failure it gets only the
 * message.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import unnamed.LogUtil
import unnamed.PayResultListener

class WithdrawPayModel(
    //listener
    listener: PayResultListener
) : ResponseCallback<WithdrawResult> {

    private val tag = WithdrawPayModel::class.java.simpleName
    private var network: NetworkClient = NetworkClient()

    private var listener: PayResultListener = listener

    /**
     * errCode code
     * errMsg  msg
     */
    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onError(errMsg)
        LogUtil.d(tag, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    /**
     * Arguments are handed to NetworkClient.withdraw unchanged and in this order, with this object
     * as the callback.
     */
    fun requestWithdraw(pay_type: String, prepay: String, rule_id: String, money: String) {
        network.withdraw(pay_type, prepay, rule_id, money, this)
    }

    /**
     * data 返回的数据 可能为null
     * status 返回码
     * msg 接口返回的消息
     */
    override fun onSuccess(data: WithdrawResult?, status: Int, msg: String?) {

        LogUtil.d(tag, "status = $status msg = $msg")
        // data may be null here and is forwarded without a check, so onWithdrawResult must accept
        // null.
        listener.onWithdrawResult(data)
    }

}
