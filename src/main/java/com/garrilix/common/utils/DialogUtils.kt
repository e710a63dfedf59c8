/*
 * Builds XPopup dialogs that share a center scale-and-fade animation, have no status-bar shadow
 * and are destroyed on dismissal. showConfirmDialog shows a ConfirmDialog at once, with its texts
 * defaulting to string resources. createConfirmBuilder returns an unshown builder that also blocks
 * back-press and outside-touch dismissal and keyboard handling, so callers can attach their own
 * popup.
 */
@file:JvmName("DialogUtils")

package com.garrilix.common.utils

import android.content.Context
import com.garrilix.common.R
import com.garrilix.common.app.AppConstants
import com.garrilix.common.dialog.ConfirmDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

fun showConfirmDialog(
    context: Context,
    titleText: String = AppConstants.instance.getString(R.string.title),
    cancelText: String = AppConstants.instance.getString(R.string.cancel),
    confirmText: String = AppConstants.instance.getString(R.string.confirm),
    cancelListener: (() -> Unit)? = null,
    confirmListener: (() -> Unit)? = null,
) {
    XPopup.Builder(context)
        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        .hasStatusBarShadow(false)
        .isDestroyOnDismiss(true)
        .asCustom(ConfirmDialog(
            context,
            titleText,
            cancelText,
            confirmText,
            { cancelListener?.invoke() },
            { confirmListener?.invoke() }
        ))
        .show()
}

fun createConfirmBuilder(context: Context): XPopup.Builder {
    return XPopup.Builder(context)
        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        .hasStatusBarShadow(false)
        .dismissOnBackPressed(false)
        .isDestroyOnDismiss(true)
        .autoOpenSoftInput(false)
        .moveUpToKeyboard(false)
        .dismissOnTouchOutside(false)
}
