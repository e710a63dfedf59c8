/*
 * Thin wrapper that turns a boolean into Toast's long or short duration and passes the text and
 * the centring flag on to ToastUtils.show; @JvmOverloads gives Java callers the shorter forms.
 */
package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.utils.ToastUtils

/**
 * Toast shortcut of the pages: the text, optionally long and optionally centred on screen.
 */
object ToastHelper {

    @JvmStatic
    @JvmOverloads
    fun showToast(msg: CharSequence?, longDuration: Boolean = false, center: Boolean = false) {
        ToastUtils.show(msg, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT, center)
    }
}
