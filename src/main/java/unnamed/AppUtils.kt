/*
 * Returns the launcher label through loadLabel, which falls back to the package name when the app
 * sets no label.
 */
package unnamed

import android.content.Context

/** App facts read from the package manager. */
object AppUtils {

    /** The label of this app as the launcher shows it. */
    fun getAppName(context: Context): String {
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }
}
