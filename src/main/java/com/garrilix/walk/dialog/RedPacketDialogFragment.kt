/*
 * A DialogFragment showing the gold of a granted new-user red packet on the start red packet
 * layout. The custom show stores the bean and shows the fragment only if the manager has not saved
 * its state and the fragment is not added yet. Both buttons dismiss allowing state loss, and
 * onDismiss then runs the listener from setOnDismissListener.
 */
package com.garrilix.walk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.walk.R

/**
 * The new user's red packet once granted: the gold the server gave. Closing it (either button)
 * runs the dismiss listener.
 */
class RedPacketDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): RedPacketDialogFragment = RedPacketDialogFragment()
    }

    private var bean: RedPacketBean? = null
    private var dismissListener: (() -> Unit)? = null

    fun show(manager: FragmentManager, tag: String?, bean: RedPacketBean) {
        this.bean = bean
        // Showing after the state is saved would throw from the fragment commit. A call while
        // already added is skipped, although the bean has already been replaced.
        if (!manager.isStateSaved && !isAdded) {
            show(manager, tag)
        }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back cannot close it, so the dismiss listener runs only after a button press or a
        // dismiss from code.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_start_red_packet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.start_dialog_title)!!.setText(R.string.start_red_packet_title)
        view.findViewById<TextView>(R.id.start_dialog_amount)!!.apply {
            // A missing bean gives 0 as the format argument of the amount string.
            text = getString(R.string.start_red_packet_amount, bean?.hongbao_gold ?: 0)
            visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.start_dialog_content)!!.setText(R.string.start_red_packet_content)
        view.findViewById<TextView>(R.id.start_dialog_confirm)!!.apply {
            setText(R.string.start_red_packet_ok)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        view.findViewById<View>(R.id.start_dialog_close)!!.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismiss, after the fragment's own handling.
        dismissListener?.invoke()
    }
}
