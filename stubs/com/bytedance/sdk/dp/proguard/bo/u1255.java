// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.bo;

import unnamed.EventBase;

/** The personal recommendation switch changed; carries the new value. */
public class u1255 extends EventBase {

    private final int value;

    public u1255(int value) {
        this.value = value;
    }
}
