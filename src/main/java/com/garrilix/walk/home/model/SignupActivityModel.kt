/*
 * Thin pass-through that requests the signup activity list and relays the typed result, or the
 * error, to a ResultCallback3.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import unnamed.ResultCallback3

/**
 * 获取报名活动列表
 */
class SignupActivityModel(
        private val listener: ResultCallback3<SignupActivityBean.Result>
) : ResponseCallback<SignupActivityBean.Result> {

    private val network: NetworkClient = NetworkClient()

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        // The error code goes in the same argument slot that onSuccess fills with the status. The
        // listener tells the two apart only by which method is called.
        listener.onError(errMsg, errCode)
    }

    /**
     * 获取报名活动列表
     */
    fun requestSignupActivity() {
        network.requestSignupActivity(this)
    }

    override fun onSuccess(data: SignupActivityBean.Result?, status: Int, msg: String?) {
        listener.onSuccess(data, status)
    }

}
