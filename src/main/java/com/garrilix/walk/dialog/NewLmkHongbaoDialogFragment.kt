/*
 * Shows the zero-threshold red packet and claims it by posting a YunDongEvent; the dialog makes no
 * request itself. showDialog stores the task id and scene before showing, and onConfirm reads
 * them, so the dialog should be shown through showDialog.
 */
package com.garrilix.walk.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * The zero-threshold (零门槛) cash red packet: "开" claims it with a [YunDongEvent] of the money
 * red scene, answered by the server with the cash added to the balance.
 */
class NewLmkHongbaoDialogFragment : HomeSimpleDialogFragment() {

    private var taskId = ""
    private var scene = YunDongEvent.POSITION_MONEY_RED

    fun showDialog(manager: FragmentManager, tag: String?, taskId: String?, scene: Int) {
        // A null task id is sent as an empty string in the event.
        this.taskId = taskId ?: ""
        this.scene = scene
        showSafely(manager, tag)
    }

    override fun bindViews() {
        titleView.setText(R.string.home_lmk_title)
        contentView.setText(R.string.home_lmk_content)
        confirmView.setText(R.string.home_open)
    }

    override fun onConfirm() {
        EventBus.getDefault().post(YunDongEvent(taskId, true, scene))
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewLmkHongbaoDialogFragment = NewLmkHongbaoDialogFragment()
    }
}
