/*
 * Pass-through that issues a request selected by a type string. It relays either the
 * BaseRequestModel result or the error message and code to a ResultCallback3.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import unnamed.ResultCallback3

class TypedRequestModel(
    //listener
    private val listener: ResultCallback3<BaseRequestModel>
) : ResponseCallback<BaseRequestModel> {

    private val network: NetworkClient = NetworkClient()

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        listener.onError(errMsg, errCode)
    }


    fun requestByType(type: String) {
        network.requestByType(type, this)
    }

    /**
     * Data may be null and is forwarded as is, together with the status code.
     */
    override fun onSuccess(data: BaseRequestModel?, status: Int, msg: String?) {
        listener.onSuccess(data, status)
    }

}
