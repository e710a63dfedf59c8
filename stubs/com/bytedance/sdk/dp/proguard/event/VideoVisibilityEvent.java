// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.event;

import unnamed.EventBase;

/** The draw page hides or shows the ad layer of the page at a position. */
public class VideoVisibilityEvent extends EventBase {

    private final int position;
    private final boolean hidden;

    public VideoVisibilityEvent(int position, boolean hidden) {
        this.position = position;
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }
}
