/*
 * Binds daily task items into data-bound rows and picks one of three looks from the finish_num and
 * need_num counts. If the finish count is unknown, the row shows an orange gradient button. If the
 * task is finished, it shows a green button, or a grey one once is_tx is set. Otherwise it shows a
 * progress bar with a "done x/y" label. A finished, withdrawn task with rule_id 1 also writes a
 * persisted flag.
 */
package com.garrilix.cddn.ui.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.cddn.DailyTaskBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemDailyTaskBinding

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.SpHelper

class DailyTaskAdapter :
    BaseQuickAdapter<DailyTaskBean.ItemBean, BaseDataBindingHolder<ItemDailyTaskBinding>>(R.layout.item_daily_task) {

    override fun convert(holder: BaseDataBindingHolder<ItemDailyTaskBinding>, item: DailyTaskBean.ItemBean) {

        val binding = holder.dataBinding
        // If there is no binding, the row is left as it was.
        if (null != binding) {
            binding.item = item

            // Null counts become -1, which is how the first branch detects a missing finish count.
            val finishNum = item.finish_num ?: -1
            val needNum = item.need_num ?: -1

            when {
                finishNum == -1 -> {
                    with(binding.stvBtn.shapeDrawableBuilder) {
                        setSolidGradientColors(context.getColor(R.color.color_FFBB3C), context.getColor(R.color.color_FF603B))
                        intoBackground()
                    }
                    binding.stvBtn.visible()
                    binding.gpFinishProgress.gone()
                }
                // finishNum must be above zero, so 0/0 falls through to the progress branch.
                // Example: 3/3 counts as finished, while 2/3 shows progress.
                finishNum > 0 && finishNum >= needNum -> {
                    val isTx = item.is_tx ?: false
                    val ruleId = item.rule_id

                    if (ruleId == 1 && isTx) {
                        // Written every time such a row is bound; the stored value is always true
                        // here.
                        SpHelper.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", isTx)
                    }
                    with(binding.stvBtn.shapeDrawableBuilder) {
                        setSolidGradientColors(
                            context.getColor(if (!isTx) R.color.color_1EE234 else R.color.color_C3C3C3),
                            context.getColor(if (!isTx) R.color.color_11B41E else R.color.color_8E8E8E)
                        )
                        intoBackground()
                    }
                    binding.stvBtn.visible()
                    binding.gpFinishProgress.gone()
                }
                else -> {
                    binding.stvBtn.gone()
                    binding.gpFinishProgress.visible()

                    // Max is set before progress so the new progress is not clamped to a smaller
                    // old max.
                    binding.pbProgress.max = needNum
                    binding.pbProgress.progress = finishNum
                    // Only the fraction is coloured. For example, 2 of 5 shows as 已完成2/5.
                    binding.tvProgress.text =
                        Html.fromHtml(
                            "已完成<font color='#FA6134'>${finishNum}/${needNum}</font>",
                            Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                        )
                }
            }

            // Applies binding.item now, so a recycled row does not show the previous item's data
            // for a frame.
            binding.executePendingBindings()
        }
    }
}
