/*
 * Shows the walk red packet of the home header and, on 开, posts a YunDongEvent with the stored
 * task id and scene. Show it through showRedDialog, which sets those fields before showSafely. If
 * the scene is never set, it stays at the red position.
 */
package com.garrilix.walk.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * The walk red packet (step or task red packet) of the home header: "开" claims it, posting
 * [YunDongEvent] with showVideo true for the task and scene, which the home page turns into the
 * reward request.
 */
class NewYunDongRedDialogFragment : HomeSimpleDialogFragment() {

    private var taskId = ""
    private var scene = YunDongEvent.POSITION_RED

    fun showRedDialog(manager: FragmentManager, tag: String?, taskId: String?, scene: Int) {
        // A null task id becomes an empty string, so the event never carries null.
        this.taskId = taskId ?: ""
        this.scene = scene
        showSafely(manager, tag)
    }

    override fun bindViews() {
        titleView.setText(R.string.home_yundong_red_title)
        contentView.setText(R.string.home_yundong_red_content)
        confirmView.setText(R.string.home_open)
    }

    override fun onConfirm() {
        EventBus.getDefault().post(YunDongEvent(taskId, true, scene))
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewYunDongRedDialogFragment = NewYunDongRedDialogFragment()
    }
}
