/*
 * Reads the display density of a context's resources, for converting dp to pixels.
 */
package unnamed

import android.content.Context

object DensityUtils {

    /**
     * The display's density factor (px per dp) from the context's resources, e.g. 3.0 on an
     * xxhdpi screen.
     */
    fun density(context: Context): Float {
        return context.resources.displayMetrics.density
    }
}
