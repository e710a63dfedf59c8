/*
 * Builds file paths for crash reports under an app storage directory, creating the directories on
 * demand. The file helpers only build File objects and never create the files themselves.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class CrashFileUtils {

    public static File getCrashXlogDir(Context context) {
        // This is a subdirectory of the crash directory, so calling it also creates that parent.
        File f = new File(getPapmCrashDir(context), "crash_xlog_dir");
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getCrashFile(Context context, String name, long crashTime) {
        // For example, name "java" and crashTime 1700 give java_1700.pddcrash in the crash
        // directory.
        String fileName = name + "_" + crashTime + ".pddcrash";
        return new File(getPapmCrashDir(context), fileName);
    }

    /**
     * Prefers external app storage and falls back to internal storage if it is unavailable or that
     * call throws. Creates
     * the directory if needed.
     */
    public static File getPapmCrashDir(Context context) {
        File papmCrashReportDir = null;

        try {
            File externalDir = context.getExternalFilesDir("papm");
            if (externalDir == null) {
                throw new IllegalStateException("external files dir unavailable");
            }
            papmCrashReportDir = new File(externalDir, "pdd_crash_report");
        }catch (Throwable e) {
            // The internal fallback keeps the same papm/pdd_crash_report layout under getFilesDir.
            papmCrashReportDir = new File(context.getFilesDir().getPath() + File.separator + "papm" + File.separator + "pdd_crash_report");
        }

        if (!papmCrashReportDir.exists()) {
            papmCrashReportDir.mkdirs();
        }
        return papmCrashReportDir;
    }

    public static File createReportFile(Context context, String name, String threadName) {
        // The name is name_thread_date, using a yyyy-MM-dd date in the default locale, so the same
        // name and thread on one day map to the same file.
        String fileName = name + "_" + threadName + "_" + (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date());
        String key = UUID.randomUUID().toString().replace("-", "");
        return new File(getCrashXlogDir(context), fileName);
    }
}
