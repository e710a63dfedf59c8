/*
 * Claims focus at all times, so focus-dependent text behaviour such as marquee scrolling runs
 * without real focus.
 */
package com.garrilix.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ScrollTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    override fun isFocused(): Boolean {
        return true
    }
}
