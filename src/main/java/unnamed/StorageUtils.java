/*
 * Collects device facts for crash reports through independent static methods. The readings that
 * can fail catch their errors and return -1, false or an empty string. Storage sizes share
 * availableBytes, while battery, memory and the Android id need a Context. The three debug checks
 * look at the system build, at /proc and at the runtime's debugger state.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Device state for crash reports: free storage, battery, memory, debug state, Android id.
 */
public class StorageUtils {

    /**
     * Free bytes of the data partition; -1 when unknown.
     */
    public static long getDataStorageSize() {
        return availableBytes(Environment.getDataDirectory().getPath());
    }

    /**
     * Free bytes of the external storage; -1 when not mounted or unknown.
     */
    public static long getExternalStorageSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return -1;
        }
        return availableBytes(Environment.getExternalStorageDirectory().getPath());
    }

    private static long availableBytes(String path) {
        try {
            StatFs statFs = new StatFs(path);
            // Available blocks, those apps may use, times block size gives bytes, all in long
            // arithmetic; a StatFs failure on a bad path lands in the catch.
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Battery level in percent; -1 when unknown.
     */
    public static int getBatteryLevel(Context context) {
        try {
            // A null receiver only returns the sticky battery broadcast and registers nothing, so
            // there is nothing to unregister later.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return -1;
            }
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level < 0 || scale <= 0) {
                return -1;
            }
            // Integer percent, truncated: level 3 of scale 5 gives 60, and 45 of 100 gives 45. A
            // missing extra or a non-positive scale already returned -1, so this never divides by
            // zero.
            return level * 100 / scale;
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Device memory in use, in percent of the total; -1 when unknown.
     */
    public static int getMemoryUsage(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return -1;
            }
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            if (info.totalMem <= 0) {
                return -1;
            }
            // Long arithmetic before the cast keeps byte counts from overflowing: 4 GiB total with
            // 1 GiB available gives 75.
            return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * A system build for debugging (eng / userdebug, or signed with test keys).
     */
    public static boolean isDebugBuild() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE)
                || (Build.TAGS != null && Build.TAGS.contains("test-keys"));
    }

    /**
     * Some tool (debugger, tracer) is attached to this process: TracerPid in /proc/self/status is
     * not 0.
     */
    public static boolean isDebugToolPresent() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    // The value after the label, trimmed, is the tracer's pid, and anything but
                    // "0" counts as attached. Read errors or a missing line give false.
                    return !"0".equals(line.substring("TracerPid:".length()).trim());
                }
            }
        } catch (Throwable ignored) {
        } finally {
            // Runs on every exit, including the early return inside the loop, so the reader always
            // reaches closeQuietly.
            IoUtils.closeQuietly(reader);
        }
        return false;
    }

    public static boolean isDebuggerAttached() {
        // True while a debugger is connected, or while the app is held at start waiting for one.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    public static String getAndroidId(Context context) {
        try {
            // Any failure, such as a missing content resolver, gives an empty string.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return "";
        }
    }
}
