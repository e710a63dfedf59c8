// Stand-in for the MetaSec (mobsec) security SDK (not served here): only the members this app calls.
package com.bytedance.mobsec.matrix.net;

/**
 * Base of the HTTP clients the security SDK reports through; this stand-in sends nothing.
 */
public abstract class a {
}
