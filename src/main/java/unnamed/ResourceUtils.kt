/*
 * Looks up a string resource through the app-wide context, so callers need no Activity or view.
 */
package unnamed

import androidx.annotation.StringRes
import me.hgj.jetpackmvvm.base.appContext

/** Reads the app's resources where no context is at hand. */
object ResourceUtils {

    fun getString(@StringRes id: Int): String = appContext.getString(id)
}
