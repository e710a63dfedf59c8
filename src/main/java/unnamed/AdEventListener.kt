/*
 * Callback contract for ad close, show and dismiss events.
 */
package unnamed

 interface AdEventListener {
    fun onAdClose()
    fun onAdShow()
    fun onAdDismiss()
}
