/*
 * Two lookups through the package manager that turn a missing package, field or entry into ""
 * instead of null or an exception.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** The installed app's version name and the company name declared in its manifest. */
object AppInfoUtils {

    /** The versionName of this package; "" when the package manager does not know it. */
    fun getVersionName(context: Context): String {
        return try {
            // versionName can be null in PackageInfo, so the elvis operator keeps the result
            // non-null.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** The application meta-data "COMPANY_NAME"; "" when there is no context or no such entry. */
    fun getCompanyName(context: Context?): String {
        if (context == null) return ""
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // getString returns null for a value that is not a string, so a numeric COMPANY_NAME
            // also gives "".
            info.metaData?.getString("COMPANY_NAME") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
