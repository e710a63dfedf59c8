/*
 * Keeps only the bottom system-window inset: both the legacy fitSystemWindows path and the
 * onApplyWindowInsets path zero the left, top and right insets before passing them to
 * LinearLayout. Content can therefore draw under the status bar and the sides while still being
 * padded above the bottom bar or keyboard inset.
 */
package com.garrilix.mvvm.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.annotation.RequiresApi

class CustomLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    override fun fitSystemWindows(insets: Rect): Boolean {
        // 在Android 4.4和更高版本中处理系统窗口内嵌
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0  // 不处理左边的内嵌
            insets.top = 0   // 不处理顶部的内嵌
            insets.right = 0  // 不处理右边的内嵌
        }
        // With three sides zeroed, the default fitting applies only the bottom value as padding
        // when fitsSystemWindows is set.
        return super.fitSystemWindows(insets)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // 在Android 4.4和更高版本中处理窗口内嵌
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.onApplyWindowInsets(
                insets.replaceSystemWindowInsets(
                    0, 0,  // 不处理左边和顶部的内嵌
                    0, insets.systemWindowInsetBottom  // 处理底部的内嵌
                )
            )
        } else {
            // Older releases get the insets back untouched.
            insets
        }
    }
}
