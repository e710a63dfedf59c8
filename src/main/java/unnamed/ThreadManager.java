/*
 * Lazily creates one started HandlerThread with a Handler on its looper, so posted work runs one
 * job at a time, in posting order.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The crash reporter's background thread: a single HandlerThread all crash file and upload work
 * is posted to.
 */
public class ThreadManager {

    /**
     * Volatile so the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile ThreadManager instance;
    private final Handler workHandler;

    private ThreadManager() {
        HandlerThread thread = new HandlerThread("Papm.Work");
        thread.start();
        // getLooper waits until the started thread has its looper, so the handler is usable once
        // the constructor returns.
        workHandler = new Handler(thread.getLooper());
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public Handler getWorkHandler() {
        return workHandler;
    }
}
