// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.event;

import unnamed.EventBase;
import unnamed.NetworkListenerHub;

/** An author was blocked (blocked true) or unblocked. */
public class AuthorChangeEvent extends EventBase {

    public boolean blocked;
    public String authorId;

    public void post() {
        NetworkListenerHub.getInstance().post(this);
    }
}
