/*
 * Keeps its own showing flag beside DialogFragment's lifecycle. show raises the flag before the
 * fragment is added, and onDismiss lowers it just before the optional callback runs.
 */
package com.garrilix.walk.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the walk pages' dialog fragments. A host that queues dialogs sets a dismiss callback to
 * show the next one, and asks [isShowing] whether the current one is still up.
 */
open class BaseDialogFragment : DialogFragment() {

    private var dismissCallback: (() -> Unit)? = null

    /** Set by show, before the transaction that adds the dialog has run; cleared on dismiss. */
    private var showing = false

    /** Runs once each time this dialog is dismissed. */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /** True from show until the dialog is dismissed. */
    fun isShowing(): Boolean = showing

    override fun show(manager: FragmentManager, tag: String?) {
        // Set before super.show, whose fragment transaction commits later, so a host that asks
        // right after show already gets true.
        showing = true
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The flag is cleared before the callback, so a callback that shows the next dialog sees
        // this one as gone.
        super.onDismiss(dialog)
        showing = false
        dismissCallback?.invoke()
    }
}
