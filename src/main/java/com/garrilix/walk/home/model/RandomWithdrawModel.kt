/*
 * Requests a random withdrawal, with no arguments, and forwards the outcome to a WithdrawCallback.
 * Both the result and the error are tagged with the NEW_RANDOM_TX_MODEL ordinal.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.LogUtil
import unnamed.WithdrawCallback

/**
 * 随机提现Model
 */
class RandomWithdrawModel(
    //listener
    listener: WithdrawCallback<Any>
) : ResponseCallback<Any> {

    //随机提现
    private val requestType: Int = ModelRequestType.NEW_RANDOM_TX_MODEL.ordinal

    private val network: NetworkClient = NetworkClient()

    private val listener: WithdrawCallback<Any> = listener

    /**
     * errCode code
     * errMsg  msg
     */
    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onError(errMsg, requestType)
        LogUtil.d("TiXianModel", "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    /**
     * data 返回的数据 可能为null
     * status 返回码
     * msg 接口返回的消息
     */
    override fun onSuccess(data: Any?, status: Int, msg: String) {
        LogUtil.d("TiXianModel", "status = $status msg = $msg")
        // The payload is passed on unchanged and may be null, so the listener must accept a null
        // result as well as an error.
        listener.onResult(data, requestType)
    }

    fun requestRandomWithdraw() {
        network.requestRandomWithdraw(this)
    }

    /**
     * Lets a listener shared by several models match incoming types against this one.
     */
    fun getRequestType(): Int {
        return requestType
    }
}
