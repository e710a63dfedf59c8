// Stand-in for the Umeng analytics SDK (not served here): only the members this app calls; nothing is reported.
package com.umeng.commonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class UMUtils {

    /** True when this process is the app's main process (named after the package). */
    public static boolean isMainProgress(Context context) {
        if (context == null) {
            return false;
        }
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        // When the process cannot be identified it is taken as the main one.
        return TextUtils.isEmpty(processName) || processName.equals(context.getPackageName());
    }
}
