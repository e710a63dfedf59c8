// Stand-in for the MetaSec (mobsec) security SDK (not served here): only the members this app calls.
package com.bytedance.mobsec.matrix.net;

/**
 * Default HTTP client, used when TTNet is not present.
 */
public class b extends a {
}
