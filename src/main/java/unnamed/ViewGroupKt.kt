/*
 * Inflates a layout using this group's layout params without attaching it, leaving the caller to
 * add the view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate16(
        @LayoutRes layoutResId: Int,
): View = LayoutInflater.from(context).inflate(layoutResId, this, false)
