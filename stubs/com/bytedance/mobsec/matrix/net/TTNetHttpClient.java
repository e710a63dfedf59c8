// Stand-in for the MetaSec (mobsec) security SDK (not served here): only the members this app calls.
package com.bytedance.mobsec.matrix.net;

/**
 * HTTP client backed by TTNet.
 */
public class TTNetHttpClient extends a {
}
