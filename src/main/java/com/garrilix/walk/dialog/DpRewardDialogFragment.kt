/*
 * Shows the granted gold in its own transparent, non-cancelable layout. showDialog stores the
 * amount and adds the fragment if it is not already added. onViewCreated then writes the text and
 * wires the three buttons to the listener. Every button dismisses first and then calls its
 * listener method.
 */
package com.garrilix.walk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import unnamed.RewardDialogListener

/**
 * The video reward window's "恭喜获得" dialog: the gold just granted, a button to take it with a
 * video, one to double it with a video, and a close button. Each choice closes the dialog and goes
 * to the listener.
 */
class DpRewardDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DpRewardDialogFragment = DpRewardDialogFragment()
    }

    private var gold: String? = null
    private var listener: RewardDialogListener? = null

    fun setDialogListener(listener: RewardDialogListener?) {
        this.listener = listener
    }

    /** Shows the dialog for [gold] granted. */
    fun showDialog(manager: FragmentManager, tag: String?, gold: String?) {
        this.gold = gold
        // Avoids adding the fragment twice; the new gold is still stored, but the text is written
        // only when the view is created.
        if (!isAdded) {
            show(manager, tag)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not close it; only the three buttons do.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_dp_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null gold shows as "0" in the format string.
        view.findViewById<TextView>(R.id.tv_gold)!!.text = getString(R.string.dp_reward_gold, gold ?: "0")
        view.findViewById<View>(R.id.tv_normal)!!.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onNormalClick()
        }
        view.findViewById<View>(R.id.tv_double)!!.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDoubleClick()
        }
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onClose()
        }
    }
}
