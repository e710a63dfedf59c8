// Stand-in for the JetpackMvvm library (not served here): only the members this app uses.
package me.hgj.jetpackmvvm.base

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/** The application, for code that has no Context at hand. */
val appContext: Application by lazy { Ktx.app }

/**
 * Started by the system before Application.onCreate (the library declares it in its manifest), so
 * [app] is set before any other code runs.
 */
class Ktx : ContentProvider() {

    companion object {
        lateinit var app: Application
    }

    override fun onCreate(): Boolean {
        // Only records the application; the library's provider also registers a network state
        // receiver and activity lifecycle tracking here.
        app = context!!.applicationContext as Application
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
