/*
 * Looks up a string resource through the application held by Ktx.
 */
package unnamed

import me.hgj.jetpackmvvm.base.Ktx

object StringResolver {
    fun getString(resId: Int): String = Ktx.app.resources.getString(resId)
}
