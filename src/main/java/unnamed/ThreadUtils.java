/*
 * Schedules NamedRunnable tasks. postDelayed and runOnUiThread use a main-looper Handler made in
 * the static block. The background methods go through ThreadDispatcher, whose delayed form waits
 * on its handler thread before the pool runs the task.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void postDelayed(NamedRunnable runnable, long delay) {
        if (mainHandler == null) return;
        mainHandler.postDelayed(runnable, delay);
    }

    public static void postBackgroundDelayed(NamedRunnable task, long delay) {
        ThreadDispatcher.postDelayed(task, delay);
    }

    public static void postBackground(NamedRunnable runnable) {
        ThreadDispatcher.execute(runnable);
    }

    public static void runOnUiThread(NamedRunnable runnable) {
        if (mainHandler == null) return;
        mainHandler.post(runnable);
    }

}
