/*
 * Lazily creates one shared, started NamedHandlerThread and hands it out. Double-checked locking
 * ensures concurrent first callers start only one thread.
 */
package unnamed;

import android.os.HandlerThread;

public class ThreadHolder {

    /**
     * volatile lets callers that skip the lock see the assigned reference.
     */
    private static volatile NamedHandlerThread thread;

    public static NamedHandlerThread getThread() {
        if (thread == null) {
            ensureThread();
        }
        return thread;
    }

    public static HandlerThread ensureThread() {
        if (thread == null) {
            synchronized (ThreadHolder.class) {
                if (thread == null) {
                    thread = new NamedHandlerThread("default_npth_thread");
                    thread.start();
                }
            }
        }
        return thread.asHandlerThread();
    }
}
