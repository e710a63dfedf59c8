// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public abstract class IDPDrawListener extends IDPBaseListener {
}
