/*
 * Hides the soft keyboard for an activity and drops focus from the focused view.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    /** Hides the soft keyboard of the activity's focused view (or of its window). */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val window = activity?.window ?: return
        // Every view of the window carries the same token, so the decor view stands in when
        // nothing has focus.
        val target = activity.currentFocus ?: window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(target.windowToken, 0)
        target.clearFocus()
    }
}
