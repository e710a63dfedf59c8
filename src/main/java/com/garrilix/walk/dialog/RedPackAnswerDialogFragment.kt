/*
 * Asks whether to open the floating red packet by watching a video, on the simple home dialog. It
 * forwards the confirm and cancel hooks to an OnAnswerListener set with setListener. A caller can
 * check isAnswerShowing before showing it again.
 */
package com.garrilix.walk.dialog

import com.garrilix.walk.R

/**
 * The floating red packet's offer: watch a video to open it ([OnAnswerListener.onConfirm]) or
 * leave it ([OnAnswerListener.onCancel]).
 */
class RedPackAnswerDialogFragment : HomeSimpleDialogFragment() {

    interface OnAnswerListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Null until setListener runs; while null, both hooks do nothing here.
     */
    private var listener: OnAnswerListener? = null

    fun setListener(listener: OnAnswerListener?) {
        this.listener = listener
    }

    fun isAnswerShowing(): Boolean = isShowing()

    override fun bindViews() {
        titleView.setText(R.string.home_red_pack_title)
        contentView.setText(R.string.home_red_pack_content)
        confirmView.setText(R.string.home_watch_video_open)
        showCancel(getString(R.string.home_give_up))
    }

    override fun onConfirm() {
        listener?.onConfirm()
    }

    override fun onCancel() {
        listener?.onCancel()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RedPackAnswerDialogFragment = RedPackAnswerDialogFragment()
    }
}
