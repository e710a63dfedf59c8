// Stand-in for the Pangle ad SDK (openadsdk, not served here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

/**
 * A template-rendered ad; the app only holds it.
 */
public interface TTNativeExpressAd {
}
