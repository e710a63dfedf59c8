/*
 * A non-cancelable dialog whose title and video flag are stored by showWithTitle just before show,
 * so onViewCreated can read them when the view is built. The open and close buttons each dismiss
 * first and then call the listener, which may be null. isShowing combines fragment and dialog
 * state instead of keeping a flag of its own.
 */
package com.garrilix.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answer.R

/**
 * The level red packet of the idiom challenge: a title and an open button ("watch a video to
 * open" when [showWithTitle] is told the packet needs one). Opening or closing tells the
 * [RedPackActionListener] after the dialog is gone.
 */
class RandomRedPackDialogFragment : DialogFragment() {

    interface RedPackActionListener {
        fun onOpen()
        fun onClose()
    }

    private var listener: RedPackActionListener? = null
    private var title: String = ""
    private var needVideo = false

    fun setListener(listener: RedPackActionListener?) {
        this.listener = listener
    }

    /** True while the dialog is added and not being removed. */
    fun isShowing(): Boolean {
        // The dialog is null before the view is created, which counts as not showing.
        return isAdded && !isRemoving && dialog?.isShowing == true
    }

    fun showWithTitle(manager: FragmentManager, tag: String?, title: String, needVideo: Boolean) {
        // If the dialog is already added or the manager's state is saved, the call returns before
        // title and needVideo change, so a second call never alters a dialog on screen.
        if (isAdded || manager.isStateSaved) {
            return
        }
        this.title = title
        this.needVideo = needVideo
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, back presses and outside taps do not dismiss, which leaves the
        // two buttons as the only ways out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_random_red_pack, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.titleTv)?.text = title
        view.findViewById<TextView>(R.id.submitTv)?.apply {
            setText(if (needVideo) R.string.answer_red_pack_open_video else R.string.answer_red_pack_open)
            setOnClickListener {
                // Dismissing before calling the listener means a listener that opens another
                // dialog does so after this one is already on its way out.
                dismissAllowingStateLoss()
                listener?.onOpen()
            }
        }
        view.findViewById<View>(R.id.closeIv)?.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onClose()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RandomRedPackDialogFragment {
            return RandomRedPackDialogFragment()
        }
    }
}
