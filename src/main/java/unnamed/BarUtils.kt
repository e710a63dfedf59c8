/*
 * Status bar helpers. One reads the bar's height so a page can pad its content, one makes the bar
 * transparent and lays the content beneath it, and one turns the bar's icons dark. Each accepts a
 * null input and then does nothing or returns 0.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Status bar helpers for the immersive pages: the content is laid out under a transparent status
 * bar, and each page sizes its own placeholder view with [getStatusBarHeight] (see StatusBarHelper).
 */
object BarUtils {

    /**
     * Height of the system status bar in px, read from the framework's status_bar_height dimen.
     * 0 when there is no context or the dimen is missing.
     */
    fun getStatusBarHeight(context: Context?): Int {
        if (context == null) return 0
        val resources = context.resources
        // getIdentifier returns 0 when the framework has no such dimen, and the check below turns
        // that into a height of 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Makes the status bar transparent and lets the content draw under it. A null activity (for
     * example a detached fragment's) does nothing.
     */
    fun transparentStatusBar(activity: Activity?) {
        val window = activity?.window ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor only exists from Lollipop on, so before it the translucent flag is
            // the only way to draw under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The translucent flag must be cleared and this flag set, or the statusBarColor assignment
        // below has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        // The new bits are ORed into the existing flags so other system UI settings stay.
        // LAYOUT_FULLSCREEN puts the content under the bar, and LAYOUT_STABLE keeps the insets
        // steady as the bars show and hide.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Switches the status bar icons and text to dark, for pages with a light background. Needs
     * Android 6.0; older systems keep light icons.
     */
    fun setStatusBarLightMode(activity: Activity?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity?.window?.decorView ?: return
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
