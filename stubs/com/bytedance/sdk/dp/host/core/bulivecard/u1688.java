// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.bulivecard;

/** Item of the live follow list. */
public class u1688 {
}
