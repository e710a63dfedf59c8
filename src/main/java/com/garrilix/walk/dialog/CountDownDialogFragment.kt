/*
 * Counts down in the shared home dialog. showCountDown stores the time and type and shows the
 * fragment. bindViews then starts a one-second CountDownTimer that rewrites the amount line and
 * keeps residueTime current. Whichever comes first, a close by the user or the timer's end,
 * reports through the callback with its request code.
 */
package com.garrilix.walk.dialog

import android.os.CountDownTimer
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import com.garrilix.walk.utils.TimeUtils
import unnamed.LoadResultListener

/**
 * "冷却中": the time left before a red packet of [type] can be taken again, counting down each
 * second. The callback gets the time left (ms) when the user closes it ([REQUEST_CLOSE]) and 0
 * when the countdown runs out ([REQUEST_AUTO]), which also closes the dialog.
 */
class CountDownDialogFragment : HomeSimpleDialogFragment() {

    private var residueTime = 0L
    private var type = ""
    private var timer: CountDownTimer? = null
    private var callback: LoadResultListener<Long>? = null

    fun isDialogShowing(): Boolean = isShowing()

    fun setCallback(callback: LoadResultListener<Long>?) {
        this.callback = callback
    }

    /** Shows the dialog counting down from [residueTime] ms. */
    fun showCountDown(manager: FragmentManager, tag: String?, residueTime: Long, type: String?) {
        this.residueTime = residueTime
        this.type = type ?: ""
        showSafely(manager, tag)
    }

    override fun bindViews() {
        titleView.setText(R.string.home_countdown_title)
        contentView.text = getString(R.string.home_countdown_content, type)
        confirmView.setText(R.string.home_ok)
        showMoney(TimeUtils.formatTime(residueTime))
        // bindViews runs each time the view is created, so an earlier timer is cancelled before a
        // new one starts.
        timer?.cancel()
        // Counts down from the stored residueTime; a value of 0 or less finishes at once, closing
        // the dialog and reporting REQUEST_AUTO.
        timer = object : CountDownTimer(residueTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Kept current so that a close reports what is left, e.g. a close about 5 s into a
                // 60000 ms countdown reports about 55000.
                residueTime = millisUntilFinished
                moneyView.text = TimeUtils.formatTime(millisUntilFinished)
            }

            override fun onFinish() {
                residueTime = 0L
                timer = null
                dismissAllowingStateLoss()
                callback?.onResult(0L, REQUEST_AUTO)
            }
        }.start()
    }

    override fun onConfirm() {
        // The base class has already dismissed the dialog; the timer stops first so residueTime no
        // longer changes before it is reported.
        stopTimer()
        callback?.onResult(residueTime, REQUEST_CLOSE)
    }

    override fun onCancel() {
        onConfirm()
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onDestroyView() {
        // Stops ticks from writing to moneyView once its view is gone.
        stopTimer()
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_CLOSE = 1
        const val REQUEST_AUTO = 2

        @JvmStatic
        fun newInstance(): CountDownDialogFragment = CountDownDialogFragment()
    }
}
