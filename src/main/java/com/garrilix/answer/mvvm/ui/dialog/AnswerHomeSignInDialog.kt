/*
 * The dialog binds its layout and tap proxy, observes the view model's sign-in list and sign-in
 * result, and then requests the list. Every change to the day list redraws through render. A
 * sign-in tap sets signing before the request, and only a result that arrives while signing is set
 * marks today. A value the result LiveData already held when observing began is therefore ignored.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerHomeSignInBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/**
 * The idiom section's daily sign-in, from [mVm]: the cycle's days with their gold in the day
 * grid, today's day and gold on top; signing in asks the backend for today's gold.
 */
@SuppressLint("ViewConstructor")
class AnswerHomeSignInDialog(
    context: Context,
    private val mVm: AnswerHomeViewModel
) : BaseCenterPopupView(context) {

    private var binding: DialogAnswerHomeSignInBinding? = null
    private var days: List<AnswerSignInBean.Result.Daily_gold> = emptyList()
    /**
     * True from the sign-in tap until the next signInResult arrives; it blocks repeat taps and
     * earlier results.
     */
    private var signing = false

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_home_sign_in

    override fun initView() {
        binding = DataBindingUtil.bind(popupImplView)
        binding?.setProxy(SignInBR())
        mVm.answerSignInResult.observe(this) {
            // A null response empties the list, and render then clears the grid.
            days = it?.daily_gold.orEmpty()
            render()
        }
        mVm.signInResult.observe(this) {
            if (!signing) return@observe
            signing = false
            // A null result ends the wait without marking today, so the user can tap again.
            if (it != null) {
                // Today's entry is changed in place, so the list keeps the signed state without a
                // new request.
                days.firstOrNull { day -> day.isIs_today }?.is_signed = 1
                render()
            }
        }
        mVm.requestAnswerSignInList()
    }

    private fun render() {
        val binding = binding ?: return
        // The grid adapter is rebuilt on every render; each cell is one formatted day-and-gold
        // line.
        binding.dayGrid.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
            days.map { context.getString(R.string.sign_in_day_gold, it.day, it.gold) })
        // With no day marked as today, the header and check mark keep whatever they showed before.
        val today = days.firstOrNull { it.isIs_today } ?: return
        binding.dayText.text = context.getString(R.string.sign_in_day, today.day)
        binding.scoreText.text = context.getString(R.string.sign_in_gold, today.gold)
        binding.checkImage.visibility = if (today.is_signed == 1) View.VISIBLE else View.GONE
    }

    /** Taps of the dialog's layout. */
    inner class SignInBR {
        fun onCloseClick() {
            dismiss()
        }

        fun onSignInClick() {
            val today = days.firstOrNull { it.isIs_today } ?: return
            if (today.is_signed == 1 || signing) return
            signing = true
            // Today's day number is sent as text.
            mVm.answerSignIn("1", today.day.toString())
        }
    }
}
