/*
 * Claims a finished task's gold. setData must run before the dialog is confirmed, because
 * onConfirm builds the request id from its fields. The reward model's callback reports through
 * EventBus. On success it posts a gold update, a home refresh and a close event; on failure it
 * posts only a failed close event. Listeners on the home page learn the outcome without holding
 * this fragment.
 */
package com.garrilix.walk.dialog

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R
import com.garrilix.walk.home.model.HomeMainRewardModel
import org.greenrobot.eventbus.EventBus
import unnamed.RewardListener
import unnamed.UserManager

/**
 * Gold of a finished home task (an installed app, a watched ad...): "领取" asks the server for
 * the task's gold (the record id when there is one, else the task id). A granted reward refreshes
 * the page of the refresh position; closing tells the home page whether gold was taken
 * ([GoldCloseEvent] of the source).
 */
class GoldDialogFragment : HomeSimpleDialogFragment() {

    private var type = ""
    private var recordId: String? = null
    private var eventPosition = 0
    private var taskId = ""
    private var pkgName = ""
    private var refreshPosition = RefreshHomeEvent.POSITION_HOME_MAIN
    private var source = ""

    fun setData(type: String?, recordId: String?, eventPosition: Int, taskId: String?, pkgName: String?,
                refreshPosition: Int, source: String) {
        // Null type, task id and package name become empty strings; recordId keeps null, which
        // onConfirm treats like an empty id.
        this.type = type ?: ""
        this.recordId = recordId
        this.eventPosition = eventPosition
        this.taskId = taskId ?: ""
        this.pkgName = pkgName ?: ""
        this.refreshPosition = refreshPosition
        this.source = source
    }

    fun getType(): String = type

    override fun bindViews() {
        titleView.setText(R.string.home_task_gold_title)
        contentView.setText(R.string.home_task_gold_content)
        confirmView.setText(R.string.home_receive)
    }

    override fun onConfirm() {
        // For example, recordId null or "" with taskId "t1" sends "t1", while recordId "r9" sends
        // "r9"; with an empty taskId and no record id it sends "".
        val unique = if (recordId.isNullOrEmpty()) taskId else recordId!!
        HomeMainRewardModel(object : RewardListener {
            override fun onRewardSuccess(bean: GoldBean?, msg: String?) {
                // A null bean shows "恭喜获得0金币".
                ToastHelper.showToast("恭喜获得${bean?.getGold() ?: 0}金币")
                EventBus.getDefault().post(GoldUpdateEvent())
                // Posted in this order: balance update, then a refresh of refreshPosition, then a
                // close with true.
                EventBus.getDefault().post(RefreshHomeEvent(true, refreshPosition))
                EventBus.getDefault().post(GoldCloseEvent(source, true))
            }

            override fun onRewardFail(errMsg: String?) {
                ToastHelper.showToast(if (errMsg.isNullOrEmpty()) "领取失败，请稍后重试" else errMsg)
                EventBus.getDefault().post(GoldCloseEvent(source, false))
            }
        }).requestGold(UserManager.getInstance().getUserId(), unique)
    }

    override fun onCancel() {
        // Closing without claiming reports the source with false.
        EventBus.getDefault().post(GoldCloseEvent(source, false))
    }

    companion object {
        @JvmStatic
        fun newInstance(): GoldDialogFragment = GoldDialogFragment()
    }
}
