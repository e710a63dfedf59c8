// Stand-in for the okgo library (not served here): only the members this app calls; the HTTP work is done by okhttp3.
package com.lzy.okgo.model;

import android.os.SystemClock;

import java.io.Serializable;

public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    /** At most one progress report per this many milliseconds, plus one at the end. */
    private static final long REFRESH_TIME = 300;

    public String tag;
    public String url;
    public String fileName;
    public String filePath;
    public int status;
    public long totalSize;
    public long currentSize;
    public float fraction;
    public long speed;

    private transient long tempSize;
    private transient long lastRefreshTime;

    public Progress() {
        lastRefreshTime = SystemClock.elapsedRealtime();
        totalSize = -1;
    }

    public interface Action {
        void call(Progress progress);
    }

    /**
     * Adds writeSize bytes to the progress and reports it through the action when enough time has
     * passed or the total is reached.
     */
    public static Progress changeProgress(Progress progress, long writeSize, Action action) {
        progress.currentSize += writeSize;
        progress.tempSize += writeSize;
        if (progress.totalSize > 0) {
            progress.fraction = progress.currentSize * 1.0f / progress.totalSize;
        }
        long now = SystemClock.elapsedRealtime();
        boolean finished = progress.totalSize > 0 && progress.currentSize >= progress.totalSize;
        long elapsed = now - progress.lastRefreshTime;
        if (elapsed >= REFRESH_TIME || finished) {
            if (elapsed > 0) {
                progress.speed = progress.tempSize * 1000 / elapsed;
            }
            progress.tempSize = 0;
            progress.lastRefreshTime = now;
            if (action != null) {
                action.call(progress);
            }
        }
        return progress;
    }
}
