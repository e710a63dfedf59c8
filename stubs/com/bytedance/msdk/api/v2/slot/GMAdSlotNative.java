// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.v2.slot;

/**
 * Request settings of a native ad; the app only passes it along.
 */
public class GMAdSlotNative {
}
