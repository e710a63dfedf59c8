/*
 * Callback contract for reporting crashes and choosing which throwables to ignore.
 */
package unnamed;

import java.io.File;

public interface CrashListener2 {
    void onCrash(long time, Thread thread, Throwable throwable, String message, File file, String detail, boolean flag);

    boolean shouldIgnore(Throwable throwable);
}
