/*
 * Runnable that runs LogCleaner's old-log cleanup for the cleaner it was built with, so that work
 * can go to a separate thread.
 */
package unnamed;

import org.json.JSONException;

/**
 * LogCleaner's cleanup, run on its own thread: sends the last day's log and deletes the older ones.
 */
final class LogCleanupTask implements Runnable {

    private final LogCleaner cleaner;

    LogCleanupTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        // A JSONException from the cleanup is dropped, so the thread ends quietly; other runtime
        // exceptions still escape run.
        try {
            LogCleaner.runCleanOldLogs(cleaner);
        } catch (JSONException ignored) {
        }
    }
}
