// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/** Device information. */
public final class u97a {

    private static String sDeviceId;

    private u97a() {
    }

    /** Device id: a random id kept in the SDK's preferences. */
    public static synchronized String ໄ() {
        if (sDeviceId == null) {
            SPUtils sp = SPUtils.getInstance("dpsdk_device");
            String id = sp.getString("did", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.put("did", id);
            }
            sDeviceId = id;
        }
        return sDeviceId;
    }

    /** OS version. */
    public static String ᐧ() {
        return Build.VERSION.RELEASE;
    }

    /** Device model. */
    public static String ᒺ() {
        return Build.MODEL;
    }

    /** Device type: 2 for a tablet-sized screen, 1 otherwise. */
    public static int ᘷ(Context context) {
        if (context == null) {
            return 1;
        }
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    /** Whether the device is on the SDK's list of devices needing special video sizing; none here. */
    public static boolean ᘮ() {
        return false;
    }
}
