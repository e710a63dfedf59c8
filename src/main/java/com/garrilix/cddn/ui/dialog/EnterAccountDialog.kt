/*
 * Shows a centered popup with an amount and a larger trailing unit character, plus a progress bar
 * that fills over three seconds. When the time is up, the popup closes itself and calls the finish
 * callback. onShow starts a CountDownTimer, onTick advances the bar, and onFinish dismisses the
 * popup and notifies. dismiss is overridden to stop the timer, so closing the popup early means
 * the callback never runs. The companion show keeps a static reference to the latest popup and
 * dismisses it if still showing before building a new one.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.createConfirmBuilder
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogEnterAccountBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class EnterAccountDialog(
    private val activity: Activity,
    private val amount: String?,
    private val finishListener: () -> Unit
) : CenterPopupView(activity) {

    private var timer: CountDownTimer? = null
    private var binding: DialogEnterAccountBinding? = null

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    // Fills the progress bar over three seconds, then dismisses the dialog and notifies the listener.
    private fun startTimer() {
        // Cancelling first keeps a repeated onShow from running two timers against the same bar.
        cancelTimer()
        val millis = 3000L
        timer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(l: Long) {
                // Once the activity is destroyed, ticks leave the views untouched.
                if (activity.isDestroyed) {
                    return
                }
                val maxProgress = binding?.progressBar?.max ?: 0
                // Progress is elapsed time scaled to the bar's max in Long arithmetic. With max
                // 100 and 2000 ms left, (3000 - 2000) * 100 / 3000 = 33. A missing bar gives max 0
                // and so progress 0.
                binding?.progressBar?.progress = ((millis - l) * maxProgress / millis).toInt()
            }

            override fun onFinish() {
                // A destroyed activity also skips the dismissal and the finish callback.
                if (activity.isDestroyed) {
                    return
                }
                binding?.progressBar?.progress = 100
                // The timer is cleared before dismiss, whose override clears it again. cancelTimer
                // handles the already-null field.
                cancelTimer()
                dismiss()
                finishListener.invoke()
            }
        }
        timer?.start()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_enter_account
    }

    override fun onShow() {
        super.onShow()
        startTimer()
    }

    override fun dismiss() {
        // Stopping the timer here keeps a popup that was dismissed early from later reaching
        // onFinish.
        super.dismiss()
        cancelTimer()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            // A null amount renders as the text null in front of the unit character.
            val spannable = SpannableString(amount + "元")
            spannable.let {
                // Only the last character, the unit, gets the 23 size. The true argument makes
                // that size dip.
                it.setSpan(AbsoluteSizeSpan(23, true), it.length - 1, it.length, 33)
                amountText.text = it
            }
            progressBar.progress = 0
        }
    }

    companion object {
        private var currentView: BasePopupView? = null

        // Only one instance is kept on screen: a previous one still showing is dismissed first.
        fun show(activity: Activity, amount: String?, finishListener: () -> Unit): BasePopupView {
            // isShow is checked because the static reference can outlive the popup it points to.
            if (currentView != null && currentView?.isShow() == true) {
                currentView?.dismiss()
            }
            val builder = createConfirmBuilder(activity)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity))
            builder.maxWidth(ScreenUtils.getScreenHeight(activity))
            val alertDialog = EnterAccountDialog(activity, amount) { finishListener.invoke() }
            builder.asCustom(alertDialog)
            alertDialog.show()
            currentView = alertDialog
            return currentView!!
        }
    }
}
