/*
 * The day list is held here, and every change (setData, a confirmed sign-in, the first inflation)
 * redraws a row of equal-width day cells and the sign button through render. The dialog requests
 * nothing itself. The caller supplies the list, reacts to onAction, and calls onSignedIn once the
 * sign-in succeeds, which marks today, redraws and closes. render returns early until the views
 * exist and initView renders again, so data set before showing still appears.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/**
 * Sign-in for energy in the idiom challenge: the days of the cycle with their gold, today marked.
 * Signing calls [onAction] with type "1" and today's day; closing calls it with type "0".
 */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(
    activity: Activity,
    private val onAction: (type: String, day: String) -> Unit
) : BaseCenterPopupView(activity) {

    /**
     * The list passed to setData is kept, not copied, so onSignedIn's change to today's entry also
     * shows in the caller's list.
     */
    private var days: MutableList<AnswerSignInBean.Result.Daily_gold> = mutableListOf()
    /**
     * Null until initView finds it; render uses that to skip drawing before inflation.
     */
    private var daysLay: LinearLayout? = null
    private var signTv: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_qy_sign_in
    }

    override fun initView() {
        super.initView()
        daysLay = findViewById(R.id.daysLay)
        signTv = findViewById(R.id.signTv)
        findViewById<TextView>(R.id.closeTv)?.setOnClickListener {
            dismiss()
            onAction("0", "")
        }
        signTv?.setOnClickListener {
            // If no day is marked as today, or today is already signed, the tap does nothing.
            val today = days.firstOrNull { it.isIs_today } ?: return@setOnClickListener
            if (today.is_signed == 1) {
                return@setOnClickListener
            }
            // The dialog stays open here; it closes only when the caller reports success through
            // onSignedIn.
            onAction("1", today.day.toString())
        }
        render()
    }

    /** The days to show; may be set before or after the dialog is first shown. */
    fun setData(list: MutableList<AnswerSignInBean.Result.Daily_gold>) {
        days = list
        render()
    }

    /** Today's sign-in went through: today shows as signed and the dialog closes. */
    fun onSignedIn() {
        days.firstOrNull { it.isIs_today }?.let {
            it.is_signed = 1
            // status gets the signed label as well as the is_signed flag that render reads.
            it.status = context.getString(R.string.answer_signed)
        }
        render()
        dismiss()
    }

    private fun render() {
        val lay = daysLay ?: return
        // All cells are rebuilt each time, so repeated renders never duplicate days.
        lay.removeAllViews()
        for (item in days) {
            val cell = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 10f
                setPadding(0, 12, 0, 12)
                text = context.getString(R.string.answer_sign_day, item.day, item.gold)
                // Signed wins over today: a signed today gets the signed colour, an unsigned today
                // gets the gold colour, and all other days get the dialog background.
                val colour = when {
                    item.is_signed == 1 -> R.color.answer_cancel_bg
                    item.isIs_today -> R.color.answer_gold_btn
                    else -> R.color.answer_dialog_bg
                }
                setBackgroundColor(ContextCompat.getColor(context, colour))
                setTextColor(ContextCompat.getColor(context, R.color.color_482e0c))
            }
            // Width 0 with weight 1 gives every day an equal share of the row; seven days each
            // take a seventh, less the 2 px margins.
            lay.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = 2
                marginEnd = 2
            })
        }
        // With no today entry, signedToday is false, so the button stays enabled and reads sign
        // now, though a tap then does nothing.
        val signedToday = days.firstOrNull { it.isIs_today }?.is_signed == 1
        signTv?.isEnabled = !signedToday
        signTv?.setText(if (signedToday) R.string.answer_signed else R.string.answer_sign_now)
    }
}
