/*
 * Gathers process and device diagnostics: an MD5 hex helper, a logcat tail dump for one pid, and
 * checks for debuggability, process name, main process and foreground state. getProcessName is the
 * source for the process checks: it prefers the name held by ProcessMonitor and otherwise scans
 * ActivityManager's running processes for this pid. Several methods swallow failures and return
 * defaults such as "unknown", false or "main".
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DiagnosticUtils {
    /**
     * BigInteger.toString(16) drops leading zeros, so a digest starting with byte 0x0a gives 31
     * digits. %32s then adds one space, which replace turns into '0'. Any exception, including a
     * null input, yields "unknown".
     */
    public static String md5(String string) {
        try {
            byte[] bytes = string.getBytes("UTF-8");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte[] digest = md5.digest();
            BigInteger bigInt = new BigInteger(1, digest);
            return String.format("%32s", bigInt.toString(16)).replace(' ', '0');
        } catch (Exception ignored) {
        }
        return "unknown";
    }


    /**
     * From API 24 (N) logcat filters by --pid itself. On older releases it asks for 1.2 times the
     * lines (200 becomes 240) and keeps only lines containing " pid ", as in threadtime lines, so
     * fewer than tailLines may remain.
     */
    private static void appendLogcat(StringBuilder sb, int pid, String logType, int tailLines, char priority) {
        boolean filter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0开始支持--pid参数
            filter = false;
        } else {
            filter = true;
        }
        String logString = Integer.toString(pid);
        String splitString = " " + logString + " ";
        List<String> args = new ArrayList<>();
        args.add("/system/bin/logcat");
        args.add("-b");
        args.add(logType);
        args.add("-d");
        args.add("-v");
        args.add("threadtime");
        args.add("-t");
        args.add(Integer.toString(filter ? (int) (tailLines * 1.2) : tailLines));
        if (!filter) {
            args.add("--pid");
            args.add(logString);
        }
        // The filter spec *:priority keeps entries at or above that priority for every tag.
        args.add("*:" + priority);
        Object[] temp = args.toArray();
        sb.append("--------- tail end of log ");
        sb.append(logType);
        sb.append(" (");
        sb.append(TextUtils.join(" ", temp));
        sb.append(")\n");
        BufferedReader reader = null;
        try {
            Process process = new ProcessBuilder().command(args).start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (filter) {
                    if (!line.contains(splitString)) {
                        continue;
                    }
                }
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Dumps, in order, main at debug (200 lines), system at warning (50) and events at info (50),
     * then a blank line.
     */
    public static String dumpLogs(int pid) {
        StringBuilder sb = new StringBuilder();
        appendLogcat(sb, pid, "main", 200, 'D');
        appendLogcat(sb, pid, "system", 50, 'W');
        appendLogcat(sb, pid, "events", 50, 'I');
        sb.append("\n");
        return sb.toString();
    }

    /**
     * A null context, null ApplicationInfo or any exception gives false.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            if (null != context && null != context.getApplicationInfo()) {
                ApplicationInfo appinfo = context.getApplicationInfo();
                debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            }
        } catch (Exception e) {
        }
        return debuggable;
    }

    /**
     * Returns the text after the last colon, so pkg:push gives push. A null or empty name, or one
     * without a colon, gives main.
     */
    public static String getProcessSuffix(Context context) {
        String curProc = DiagnosticUtils.getProcessName(context);
        if (TextUtils.isEmpty(curProc)) {
            return "main";
        } else {
            if (curProc.contains(":")) {
                return curProc.substring(curProc.lastIndexOf(":") + 1);
            } else {
                return "main";
            }
        }
    }

    public static boolean isMainProcess(Context context) {
        String pkgName = context.getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        return pkgName.equals(DiagnosticUtils.getProcessName(context));
    }

    /**
     * Checks the first process named like the package; it counts as foreground when its importance
     * is FOREGROUND or VISIBLE. A missing manager or list, or no match, gives false.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = null;
        try {
            appProcessInfos = activityManager.getRunningAppProcesses();
        } catch (Throwable e) {
            Logger.w("Papm.CommonUtil", "", e);
        }
        if (appProcessInfos == null) {
            return false;
        }
        boolean found = false;
        boolean fg = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess == null) {
                continue;
            }
            if (appProcess.processName != null && appProcess.processName.equals(context.getPackageName())) {
                found = true;
                fg = appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                break;
            }
        }
        if (!found) {
            return false;
        }
        return fg;
    }

    public static String currentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd", Locale.getDefault());
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Can return null or empty when ProcessMonitor has no name and no running process matches this
     * pid.
     */
    public static String getProcessName(Context context) {
        String processName = ProcessMonitor.getInstance().getProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            final List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            if (processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                    if (appProcess.pid == pid) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }
        }
        return processName;
    }
}
