/*
 * Keeps track-info entries under "apminsight/TrackInfo/<day number>/" in a base directory given by
 * o.j, with at most one write per 30 seconds of leak time. The day number is the epoch time
 * divided by a day in milliseconds; for example, 90,000,000 ms gives day 1. writeTrackInfo passes
 * the current day folder and the current time to i.a. readTrackFile reads a named file from the
 * folder for a given time's day. trimOldTrackFiles keeps the last five entries.
 */
package unnamed;

import android.text.format.DateUtils;

import com.apm.insight.l.o;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class TrackInfoLogs {

    private static File trackDir;

    /**
     * The path is computed on first use and cached in the static field, and every later call
     * returns that same path.
     */
    private static File getDailyTrackDir() {
        if (trackDir == null) {
            long timestamp = System.currentTimeMillis();
            timestamp = timestamp - timestamp % DateUtils.DAY_IN_MILLIS;
            long days = timestamp / DateUtils.DAY_IN_MILLIS;
            trackDir = new File(o.j(com.apm.insight.i.g()), "apminsight/TrackInfo/" + days + "/" + com.apm.insight.i.f());
        }

        return trackDir;
    }

    public static void trimOldTrackFiles() {
        File trackRoot = new File(o.j(com.apm.insight.i.g()), "apminsight/TrackInfo/");

        String[] names = trackRoot.list();
        if (names == null) {
            return;
        }

        // Names are sorted as strings, and all but the last five are passed to i.a. For day
        // numbers of equal length, this order is oldest first.
        if (names.length > 5) {
            Arrays.sort(names);

            for (int i = 0; i < names.length - 5; i++) {
                com.apm.insight.l.i.a(new File(trackRoot, names[i]));
            }
        }
    }

    public static String readTrackFile(long leakTime, String fileName) {
        try {
            long timestamp = leakTime;
            timestamp = timestamp - timestamp % DateUtils.DAY_IN_MILLIS;
            long days = timestamp / DateUtils.DAY_IN_MILLIS;
            return com.apm.insight.l.i.c(new File(o.j(com.apm.insight.i.g()), "apminsight/TrackInfo/" + days + "/" + fileName));
        } catch (Throwable e) {
            return e.getMessage();
        }
    }

    /**
     * Starting at -30000 lets a first call with any leak time of 0 or more through.
     */
    private static long lastWriteTime = -30000;

    /**
     * 警告：写入文件有一定耗时，调用此方法建议切入子线程。
     */
    public static void writeTrackInfo(long leakTime) {
        // A call less than 30,000 of leak time after the last accepted one is dropped. For
        // example, after 100000, 129999 is skipped and 130000 is written.
        if (leakTime - lastWriteTime < 30000) {
            return;
        }

        lastWriteTime = leakTime;

        try {
            com.apm.insight.l.i.a(getDailyTrackDir(),
                    String.valueOf(System.currentTimeMillis()), false);
        } catch (IOException e) {
        }
    }
}
