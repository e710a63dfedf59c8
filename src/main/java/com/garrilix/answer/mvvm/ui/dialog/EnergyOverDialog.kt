/*
 * The shared simple layout gets a fixed title and description, and the submit label depends on
 * isCache. Only the submit button runs onClaim, after dismissing.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.R

/**
 * "能量不足": the idiom game has no energy left. The button gets energy ([onClaim]: a reward video
 * when [isCache], else the free daily energy) and closes the dialog.
 */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(
    activity: Activity,
    private val isCache: Boolean = true,
    private val onClaim: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_simple
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleTv)?.setText(R.string.home_energy_over_title)
        findViewById<TextView>(R.id.desTv)?.setText(R.string.home_energy_over_des)
        findViewById<TextView>(R.id.submitTv)?.apply {
            // isCache defaults to true, so callers that leave it out get the video label.
            setText(if (isCache) R.string.home_energy_over_video else R.string.home_energy_over_free)
            setOnClickListener {
                dismiss()
                onClaim()
            }
        }
        findViewById<TextView>(R.id.cancelBtnTv)?.apply {
            visibility = View.VISIBLE
            setText(R.string.walk_close)
            // Close only dismisses; onClaim is not called.
            setOnClickListener { dismiss() }
        }
    }
}
