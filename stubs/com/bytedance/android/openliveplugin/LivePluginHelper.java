// Stand-in for the Douyin open live plugin SDK (not served here): only the members this app calls.
package com.bytedance.android.openliveplugin;

import com.bytedance.android.live.base.api.ILiveInitCallback;
import com.bytedance.android.live.base.api.IOuterLiveRoomService;

import java.util.ArrayList;

/**
 * The live plugin is never installed here, so registered listeners are kept but never told that
 * live finished initialising, and no live room service exists.
 */
public class LivePluginHelper {
    private static final ArrayList<ILiveInitCallback> LISTENERS = new ArrayList<>();

    private LivePluginHelper() {
    }

    public static synchronized void addInitListener(ILiveInitCallback callback) {
        if (callback != null && !LISTENERS.contains(callback)) {
            LISTENERS.add(callback);
        }
    }

    public static IOuterLiveRoomService getLiveRoomService() {
        return null;
    }
}
