/*
 * A DialogFragment that shows earned gold and, when allowed, starts the reward video that doubles
 * a gold order. One of the setters must run before it is shown, because onViewCreated reads the
 * stored gold, position, canDouble and did. Every button goes through close, which records
 * closeType before dismissing. onDismiss then posts a home refresh and a GoldCloseEvent for type,
 * and hands closeType to the callback once.
 */
package com.garrilix.walk.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * "恭喜获得" gold dialog: the gold just earned, a button to take it and, when doubling is offered,
 * one that plays the double video for the gold order. The callback gets how it closed (0 taken or
 * closed, 1 the double video was started); every close asks the home page of [getGoldPosition] to
 * refresh and tells it the gold of [type] was received ([GoldCloseEvent]).
 */
class ShowGoldDialogFragment : BaseDialogFragment() {

    private var gold: String? = null
    private var goldPosition = 0
    private var canDouble = false
    private var did = ""
    private var callback: ((Int) -> Unit)? = null
    /**
     * Starts as CLOSE_TAKEN, so a dismiss that does not go through close reports 0.
     */
    private var closeType = CLOSE_TAKEN

    /** Where the gold came from, for the report and the reward video. */
    var type: String = ""
        private set

    /**
     * @param gold     gold earned
     * @param position the RefreshHomeEvent position this gold belongs to
     * @param canDouble true to offer the double video
     * @param type     where the gold came from
     * @param did      the gold order, doubled by the double video
     */
    fun setData(gold: String?, position: Int, canDouble: Boolean, type: String, did: String) {
        this.gold = gold
        this.goldPosition = position
        this.canDouble = canDouble
        this.type = type
        this.did = did
    }

    /**
     * Lets the caller read back the position this gold refreshes.
     */
    fun getGoldPosition(): Int = goldPosition

    /** "1" when a full-screen ad should follow this dialog (the 手气 reward's qpgg). */
    private var showAdFlag = ""

    /** The 手气 reward of the home page: like [setData], with the reward's full-screen ad flag. */
    fun setShouQiData(gold: String?, position: Int, type: String, showAdFlag: String?, did: String) {
        // canDouble is forced to false, so this reward never shows the double button.
        setData(gold, position, false, type, did)
        this.showAdFlag = showAdFlag ?: ""
    }

    /** Gold from signing in, which has no gold order to double. */
    fun setSignData(gold: String?, position: Int, canDouble: Boolean, type: String) {
        // The empty did keeps the double button hidden even when canDouble is true, because
        // onViewCreated needs both.
        setData(gold, position, canDouble, type, "")
    }

    fun getShowAdFlag(): String = showAdFlag

    /** Runs once when the dialog closes, with 0 (taken or closed) or 1 (double video started). */
    fun setCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back cannot close it, so closes come from a button or a dismiss from code, and closeType
        // reflects the button.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_show_gold, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null gold shows "0" in the amount string.
        view.findViewById<TextView>(R.id.tv_gold)!!.text = getString(R.string.rain_gold_amount, gold ?: "0")
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener { close(CLOSE_TAKEN) }
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener { close(CLOSE_TAKEN) }
        val doubleButton = view.findViewById<View>(R.id.tv_double)!!
        // Shown only when canDouble is true and did is non-empty. For example, setSignData with
        // canDouble true still hides it.
        doubleButton.visibility = if (canDouble && did.isNotEmpty()) View.VISIBLE else View.GONE
        doubleButton.setOnClickListener {
            // With no activity attached, the click is ignored and the dialog stays open.
            val activity = activity ?: return@setOnClickListener
            val presenter = VideoAdPresenter.getInstance(activity)
            // The position and did go with the reward video. The callback is cleared, so this
            // dialog does not wait for the video's result.
            presenter.setPosition(goldPosition, "", did)
            presenter.setCallback(null)
            presenter.showRewardVideo(DOUBLE_CALLBACK_TYPE, activity)
            // The dialog closes as soon as the video is requested and reports CLOSE_DOUBLE whether
            // or not the video then plays.
            close(CLOSE_DOUBLE)
        }
    }

    private fun close(type: Int) {
        // Must be set before dismissing, because onDismiss reads closeType.
        closeType = type
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both events go out on every close, whatever the closeType.
        EventBus.getDefault().post(RefreshHomeEvent(true, goldPosition))
        // the gold shown here is already credited, so the home page's follow-ups for the source run
        EventBus.getDefault().post(GoldCloseEvent(type, true))
        // The callback is cleared before it runs, so a second onDismiss cannot run it again.
        val done = callback
        callback = null
        done?.invoke(closeType)
    }

    companion object {
        const val CLOSE_TAKEN = 0
        const val CLOSE_DOUBLE = 1

        /** The reward video's callback type that doubles a gold order. */
        private const val DOUBLE_CALLBACK_TYPE = 2000

        @JvmStatic
        fun newInstance(): ShowGoldDialogFragment = ShowGoldDialogFragment()
    }
}
