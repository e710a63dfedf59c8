// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.base;

/** Base of the SDK's component results. */
public abstract class BaseComponent {
}
