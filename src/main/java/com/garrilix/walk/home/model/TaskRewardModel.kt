/*
 * Submits a home task by its rule_id and, on success, hands the submitted task back to a
 * TaskCallback. Failures go to onToastError with the server message.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import unnamed.LogUtil
import unnamed.TaskCallback

class TaskRewardModel(
    //listener
    listener: TaskCallback
) : ResponseCallback<Any> {

    private val tag: String = TaskRewardModel::class.java.simpleName
    private var network: NetworkClient = NetworkClient()

    private var listener: TaskCallback = listener
    /**
     * Set by submitTask before the request and read in onSuccess. A second submitTask before the
     * first reply replaces it, so both replies would report the later task.
     */
    private var taskItem: HomeTask.DataBean.ListBean? = null


    /**
     * errCode code
     * errMsg  msg
     */
    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onToastError(errMsg)
        LogUtil.d(tag, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    /**
     * 回调已提交的任务
     */
    override fun onSuccess(data: Any?, status: Int, msg: String?) {
        LogUtil.d(tag, "status = $status msg = $msg")
        listener.onTaskClick(taskItem)
    }

    fun submitTask(mListBean: HomeTask.DataBean.ListBean) {
        taskItem = mListBean
        network.submitTask(mListBean.rule_id.toString(), this)
    }


}
