/*
 * Runs tasks on one background handler thread created with the singleton, and drives a repeating
 * 30-second tick that calls each registered TimeEventListener with the current time. post and
 * postDelayed drop null runnables. The tick starts only after the first addListener call.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventManager {
    private static final class SingletonHolder {
        /**
         * Class initialization creates this one instance on the first getInstance call, which also
         * starts the thread.
         */
        static final AsyncEventManager INSTANCE = new AsyncEventManager();
    }

    public static AsyncEventManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        thread.postDelayed(runnable, delay);
    }

    /**
     * 30 * 1000L = 30000 ms between ticks; the L suffix keeps the product a long.
     */
    private static long TIMER_INTERVAL_MS = 30 * 1000L;
    private volatile boolean running = true;
    /**
     * Reposts itself after each dispatch while running is true, so one chain of ticks continues;
     * an OutOfMemoryError during dispatch skips the repost.
     */
    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (TimeEventListener listener : listeners) {
                    listener.onTimeEvent(System.currentTimeMillis());
                }

                if (running) {
                    thread.postDelayed(this, TIMER_INTERVAL_MS);
                }
            } catch (OutOfMemoryError ignored) {

            }
        }
    };

    /**
     * Duplicate listeners are ignored, and the tick iterates a snapshot, so adds from other
     * threads do not disturb a dispatch in progress.
     */
    CopyOnWriteArraySet<TimeEventListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(TimeEventListener listener) {
        if (listener != null) {
            try
            {
                listeners.add(listener);

                if (running)
                {
                    // Removing before posting leaves a single pending timerTask, so each add
                    // restarts the 30-second countdown instead of adding another chain.
                    thread.removeCallbacks(timerTask);
                    thread.postDelayed(timerTask, TIMER_INTERVAL_MS);
                }
            }catch (Throwable ignored){
            }
        }
    }

    private DeferredHandler thread;

    private AsyncEventManager() {
        thread = new DeferredHandler("AsyncEventManager-Thread");
        thread.start();
    }

    public void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        thread.post(runnable);
    }
}
