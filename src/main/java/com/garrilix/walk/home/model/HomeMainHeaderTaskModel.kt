/*
 * Loads the home screen header task list for a user and hands it to the presenter tagged with
 * headerTaskType. onSuccess converts the untyped payload back through Gson into
 * MainBatteryHeaderTaskBeanList. Any case without a usable list is reported as an empty list
 * result rather than as an error. Only a transport or server failure reaches onError.
 */
package com.garrilix.walk.home.model

import android.text.TextUtils
import com.google.gson.Gson
import com.garrilix.common.bean.walk.MainBatteryHeaderTaskBeanList
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.LogUtil
import unnamed.WithdrawCallback

class HomeMainHeaderTaskModel(
    //callback
    private val presenter: WithdrawCallback<Any>
) : ResponseCallback<kotlin.Any> {

    //首页头部任务
    private val headerTaskType: Int = ModelRequestType.NEW_HEADER_TASK_MODEL_DATA.ordinal

    private val network: NetworkClient = NetworkClient()

    /**
     * errCode code
     * errMsg  msg
     */
    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        LogUtil.d("HomeMainHeaderTaskModel", "errMsg = $errMsg")
        presenter.onError(errMsg, headerTaskType)
    }

    /**
     * Gives the presenter an empty list as a normal result, never an error, so the presenter
     * handles missing data on its result path.
     */
    private fun sendEmptyResult() {
        presenter.onResult(arrayListOf<Any>(), headerTaskType)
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

        val gson = Gson()
        val json = gson.toJson(data)

        if (TextUtils.isEmpty(json)) {
            sendEmptyResult()
            return
        }

        // Round-trips the payload through JSON so its fields map onto
        // MainBatteryHeaderTaskBeanList. A missing list field leaves list.list null, which falls
        // to the empty result.
        val list = gson.fromJson(json, MainBatteryHeaderTaskBeanList::class.java)
        if (list == null || list.list == null) {
            sendEmptyResult()
            return
        }

        presenter.onResult(list.list, headerTaskType)
    }

    fun loadHeaderTasks(uid: String) {
        // An empty uid returns without a request, so neither onResult nor onError fires at all.
        if (TextUtils.isEmpty(uid)) {
            return
        }
        network.getHeaderTasks(uid, this)

    }


    fun getHeaderTaskType(): Int = headerTaskType

}
