// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api;

/**
 * One failed network load inside a waterfall; the stand-in never has any, so lists of these stay
 * empty.
 */
public class AdLoadInfo {
}
