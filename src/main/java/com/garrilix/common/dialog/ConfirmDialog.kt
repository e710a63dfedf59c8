/*
 * Builds an XPopup confirm popup from plain texts and two callbacks, setting title, button labels
 * and listeners once at construction.
 */
package com.garrilix.common.dialog

import android.content.Context
import com.lxj.xpopup.impl.ConfirmPopupView

/**
 * Confirm popup with a title and two buttons, on XPopup's own confirm layout.
 */
class ConfirmDialog(
    context: Context,
    title: CharSequence,
    cancelText: CharSequence,
    confirmText: CharSequence,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) : ConfirmPopupView(context, 0) {

    init {
        setTitleContent(title, null, null)
        setCancelText(cancelText)
        setConfirmText(confirmText)
        // The confirm callback is passed first and cancel second.
        setListener({ onConfirm() }, { onCancel() })
    }
}
