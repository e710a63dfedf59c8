/*
 * Answers questions about the running app through Android system services: whether any network is
 * up, which content providers the package declares, and which process this code runs in.
 * getProcessName caches its answer in a static field, and isMainProcess builds on it. The lookup
 * asks ActivityManager first and falls back to reading the kernel's cmdline file for this pid.
 * Each method catches its own failures and reports them as false or null instead of throwing.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class NetworkUtils2 {

    /**
     * Cached result of getProcessName. An empty or null value means the lookup runs again on the
     * next call.
     */
    private static String processName;

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
                if (networkInfo != null && networkInfo.length > 0) {
                    // Returns true as soon as any reported network is CONNECTED or CONNECTING, so
                    // a network that is still connecting counts as available.
                    for (int i = 0; i < networkInfo.length; i++) {
                        if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED
                                || networkInfo[i].getState() == NetworkInfo.State.CONNECTING) {
                            return true;
                        }
                    }
                }
            } else {
                return false;
            }
        } catch (Throwable throwable) {
            TNCLog.error("TNCUtil", "checkWifiAndGPRS", " check net connection exception ", throwable);
        }
        return false;
    }

    public static ProviderInfo[] getProviders(Context context) {
        try {
            // Returns null when the package declares no providers or the lookup throws, so callers
            // must check for null.
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            return pkgInfo.providers;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // A colon marks a secondary process. With package name "a.b", the process "a.b:push" gives
        // false and "a.b" gives true.
        if (processName != null && processName.contains(":")) {
            return false;
        }
        return processName != null && processName.equals(context.getPackageName());
    }

    private static String readProcessNameFromProc() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/"
                    + "cmdline"), "iso-8859-1"));

            StringBuilder processNameSB = new StringBuilder();
            int c;
            // cmdline holds NUL-terminated arguments, so reading stops at the first zero byte or
            // at end of file (-1), leaving only the process name. ISO-8859-1 turns each byte into
            // exactly one char.
            while ((c = reader.read()) > 0) {
                processNameSB.append((char) c);
            }
            return processNameSB.toString();
        } catch (Throwable ignored) {
            // ignore
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses may return null; the loop then throws, and the catch sends
            // control on to the /proc fallback.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fall back to reading /proc to get the process name.
        processName = readProcessNameFromProc();
        return processName;
    }
}
