/*
 * Inflates dialog_home_common without a frame, looks up its views into lateinit fields and wires
 * the shared clicks, then calls bindViews. Subclasses therefore only set texts and override the
 * two hooks. Every way out (confirm, the second button or the close icon) dismisses first and then
 * calls the matching hook. showSafely is how subclasses show themselves without adding twice or
 * adding after state is saved.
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
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R

/**
 * Base of the home page's small dialogs (R.layout.dialog_home_common): a title, an optional
 * amount, a message, a main button and an optional second one. Subclasses fill the texts in
 * [bindViews] and act in [onConfirm] / [onCancel]; both buttons and the close icon dismiss.
 */
abstract class HomeSimpleDialogFragment : BaseDialogFragment() {

    /**
     * Set in onViewCreated; reading them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var titleView: TextView
    protected lateinit var moneyView: TextView
    protected lateinit var contentView: TextView
    protected lateinit var confirmView: TextView
    protected lateinit var cancelView: TextView
    protected lateinit var listView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do nothing; only the buttons and the close icon end the
        // dialog.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_home_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every one of these ids must be in the layout, or the !! throws while the view is
        // created.
        titleView = view.findViewById<TextView>(R.id.tv_title)!!
        moneyView = view.findViewById<TextView>(R.id.tv_money)!!
        contentView = view.findViewById<TextView>(R.id.tv_content)!!
        confirmView = view.findViewById<TextView>(R.id.tv_confirm)!!
        cancelView = view.findViewById<TextView>(R.id.tv_cancel)!!
        listView = view.findViewById<RecyclerView>(R.id.rv_list)!!
        confirmView.setOnClickListener {
            // Dismisses before the hook, as every path below does.
            dismissAllowingStateLoss()
            onConfirm()
        }
        cancelView.setOnClickListener {
            dismissAllowingStateLoss()
            onCancel()
        }
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            dismissAllowingStateLoss()
            onCancel()
        }
        // Last, so a subclass may give a button a click of its own.
        bindViews()
    }

    /** Shows the amount line, e.g. "+300金币" or "0.30元". */
    protected fun showMoney(text: String) {
        moneyView.text = text
        moneyView.visibility = View.VISIBLE
    }

    /** Shows the second button with this text. */
    protected fun showCancel(text: String) {
        cancelView.text = text
        cancelView.visibility = View.VISIBLE
    }

    /** Shows this dialog unless the fragment manager has already saved its state. */
    protected fun showSafely(manager: FragmentManager, tag: String?) {
        // After the state is saved, a show would throw IllegalStateException, and an added
        // fragment cannot be added again; in both cases the call does nothing.
        if (!manager.isStateSaved && !isAdded) {
            show(manager, tag)
        }
    }

    /**
     * Called each time the view is created, after the shared clicks are set.
     */
    protected abstract fun bindViews()

    /**
     * Both hooks do nothing by default, so a subclass that overrides neither is just dismissed.
     */
    protected open fun onConfirm() {}

    protected open fun onCancel() {}
}
