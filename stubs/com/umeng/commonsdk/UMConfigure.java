// Stand-in for the Umeng analytics SDK (not served here): only the members this app calls; nothing is reported.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) {
            Log.d(TAG, "preInit appKey=" + appKey + " channel=" + channel);
        }
    }

    /**
     * Only logs; the context, device type and push secret are not used and no reporting starts.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.d(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        if (logEnabled) {
            Log.d(TAG, "submitPolicyGrantResult " + granted);
        }
    }
}
