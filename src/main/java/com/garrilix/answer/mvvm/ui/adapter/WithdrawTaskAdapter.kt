/*
 * Each rule row puts its money into a template and maps withdraw_status to the button's label and
 * enabled state.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/**
 * The wallet's withdraw tasks from the backend: each rule's amount and its button, which sends
 * the user to answer (withdraw_status 1) or withdraws (2); other statuses show as done.
 */
class WithdrawTaskAdapter :
    BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {

    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        // A null money shows as "0".
        holder.setText(R.id.tv_task_money, context.getString(R.string.wallet_task_money, item.money ?: "0"))
        holder.setText(R.id.stv_status_btn, when (item.withdraw_status) {
            1 -> R.string.wallet_task_go_answer
            2 -> R.string.wallet_task_withdraw
            else -> R.string.wallet_task_done
        })
        // Only statuses 1 and 2, the two with an action label, leave the button enabled; rows
        // shown as done are disabled.
        holder.getView<android.view.View>(R.id.stv_status_btn).isEnabled = item.withdraw_status == 1 || item.withdraw_status == 2
    }
}
