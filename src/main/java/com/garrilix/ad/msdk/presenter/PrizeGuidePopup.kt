/*
 * Shows a text bubble as a drop-down under an anchor view. setItem stores the entry type and text;
 * show builds a fresh PopupWindow and replaces any earlier one; dismiss closes it and forgets it.
 * Showing waits for a post on the anchor, so the window attaches only after the anchor has been
 * laid out in its window.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.garrilix.answer.R

/**
 * A bubble under a prize entry that tells what it gives (e.g. "抽奖赢道具"). It closes on a tap
 * outside or after [SHOW_MILLIS].
 */
class PrizeGuidePopup(private val activity: Activity) {

    private var type = 0
    private var text: String = ""
    private var popup: PopupWindow? = null

    /** [type] tells which entry the bubble belongs to; [text] is what it says. */
    fun setItem(type: Int, text: String) {
        this.type = type
        this.text = text
    }

    fun show(anchor: View, activity: Activity) {
        // Empty text shows nothing, so calling show before setItem does nothing.
        if (activity.isFinishing || activity.isDestroyed || text.isEmpty()) return
        dismiss()
        val content = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null)
        content.findViewById<TextView>(R.id.textView)?.text = text
        content.tag = type
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.isOutsideTouchable = true
        popup = window
        anchor.post {
            // Checked again when the posted block runs, because the activity may have finished, or
            // the anchor may have left its window, between post and run.
            if (!activity.isFinishing && anchor.windowToken != null) {
                window.showAsDropDown(anchor, 0, 0, Gravity.END)
                anchor.postDelayed({ dismiss() }, SHOW_MILLIS)
            }
        }
    }

    fun dismiss() {
        popup?.takeIf { it.isShowing }?.dismiss()
        popup = null
    }

    companion object {
        private const val SHOW_MILLIS = 3000L
    }
}
