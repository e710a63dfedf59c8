// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener extends IDPBaseListener {

    /** A video of the draw feed starts to play; the map holds its group_id. */
    public void onDPVideoPlay(Map<String, Object> map) {
    }
}
