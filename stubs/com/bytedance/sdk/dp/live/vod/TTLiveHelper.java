// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.live.vod;

import android.util.Log;

public final class TTLiveHelper {

    private TTLiveHelper() {
    }

    /** The live plugin is not available here, so no room can be entered. */
    public static void enterRoomWithDraw() {
        Log.i("TTLiveHelper", "enterRoomWithDraw: live plugin not available");
    }
}
