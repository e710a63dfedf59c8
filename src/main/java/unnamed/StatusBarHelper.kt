/*
 * Sets a view's height in pixels by reassigning its existing layout params so the change is
 * applied.
 */
package unnamed

import android.view.View

object StatusBarHelper {
    fun setHeight(view: View, height: Int) {
        val stateBarLayoutParams = view.layoutParams
        stateBarLayoutParams.height = height
        view.layoutParams = stateBarLayoutParams
    }
}
