/*
 * Deletes old log files in a directory after sending the newest finished log to a Loader as JSON.
 * startCleanup hands this instance to a LogCleanupTask on a new thread, and cleanOldLogs is
 * synchronized so that runs cannot overlap. Today's log is never deleted or sent, and the sent
 * file is kept when the Loader reports failure.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner {
    public File logDir = null;

    public Loader logCollector = null;

    public LogCleaner(String logDir, Loader logCollector) {
        this.logDir = new File(logDir);
        this.logCollector = logCollector;
    }

    public final void startCleanup() {
        Thread collect = new Thread(new LogCleanupTask(this));
        collect.start();
    }

    private synchronized void cleanOldLogs() throws JSONException {
        if (logDir == null)
            return;
        if (logDir.exists() && logDir.isDirectory() && logDir.list().length != 0) {
            List<String> logfiles = new ArrayList<>();
            int i;
            String last_file;
            for (String file : logDir.list()) {
                logfiles.add(file);
            }
            // Names of the form yyyyMMdd.log sort in date order, so the last entry is the newest
            // day.
            Collections.sort(logfiles);
            last_file = logfiles.get(logfiles.size() - 1);
            int valid_file_num = logfiles.size();
            Date date = Calendar.getInstance().getTime();
            String today_file = new SimpleDateFormat("yyyyMMdd")
                    .format(date) + ".log";
            // Today's file is excluded. With three files ending in today's, the first two are
            // candidates and the second is sent. If today's file is the only one, the run ends
            // here.
            if (last_file.equals(today_file)) {
                valid_file_num = valid_file_num - 1;
                int size = logfiles.size();

                if (size < 2) {
                    return;
                } else {
                    last_file = logfiles.get(size - 2);
                }
            }

            // 收集最近日志
            String content = FileUtils2.readFileText(
                    logDir.getAbsolutePath(), last_file);
            String json = buildErrorJson(content);
            // On failure the count drops by one, which spares the sent file because it is the last
            // candidate, so it is still there on a later run.
            if (!logCollector.logCollect(json)) {
                valid_file_num = valid_file_num - 1;
            }

            // 删除旧日志
            for (i = 0; i < valid_file_num; i++) {
                String dub_file = logfiles.get(i);
                File tmp = new File(logDir, dub_file);
                tmp.delete();
            }
        }
    }

    public static void runCleanOldLogs(LogCleaner log) throws JSONException {
        log.cleanOldLogs();
    }

    /**
     * Returns an empty string instead of throwing if either put fails.
     */
    public static String buildErrorJson(String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", "id");
            object.put("error", content);
        } catch (Exception e) {
            return "";
        }
        return object.toString();
    }
}
