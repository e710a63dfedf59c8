/*
 * Each task row is filled from its bean through string templates. The status sets both the
 * button's label and whether the button is enabled.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/**
 * The game-task dialog's tasks: title with progress, red-packet amount and a button that reads
 * "go" while the task is under way (status 0), "claim" when its reward is ready (1) and "claimed"
 * once taken (2).
 */
class GameTaskAdapter :
    BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {

    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        // The title template gets the title, then finish_num and need_num (for example 3 and 5). A
        // null title becomes empty, and a null red amount shows as "0".
        holder.setText(R.id.tv_task_title, context.getString(R.string.game_task_title,
            item.title ?: "", item.finish_num, item.need_num))
        holder.setText(R.id.tv_task_red, context.getString(R.string.game_task_red, item.red ?: "0"))
        // Any status other than 0 or 1, not only 2, reads as claimed.
        holder.setText(R.id.stv_btn, when (item.status) {
            0 -> R.string.game_task_go
            1 -> R.string.game_task_claim
            else -> R.string.game_task_claimed
        })
        // The button is disabled for status 2 only; every other status keeps it enabled.
        holder.getView<android.view.View>(R.id.stv_btn).isEnabled = item.status != 2
    }
}
