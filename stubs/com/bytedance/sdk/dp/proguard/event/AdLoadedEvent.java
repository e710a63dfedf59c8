// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.event;

import unnamed.EventBase;

/** An ad for a code id finished loading. */
public class AdLoadedEvent extends EventBase {

    private final String codeId;

    public AdLoadedEvent(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }
}
