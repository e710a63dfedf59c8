/*
 * Holds one nullable static u97a reference that only this object can assign.
 */
package kotlinx.coroutines

internal object uf69 {
    @JvmStatic
    var ᘷ: u97a? = null
        private set
}
