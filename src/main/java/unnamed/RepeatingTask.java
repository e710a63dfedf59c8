package unnamed;

import android.os.Handler;

/**
 * Runnable that posts itself to a Handler, first after an initial delay and later after any delay
 * passed to schedule. A delay of zero or less posts it to run as soon as possible.
 */
public abstract class RepeatingTask implements Runnable {

    private final long initialDelay;
    private final long period;
    private Handler handler;

    /**
     * The handler must be non-null, because start and schedule post to it without a check.
     */
    RepeatingTask(Handler handler, long initialDelay, long period) {
        this.handler = handler;
        this.initialDelay = initialDelay;
        this.period = period;
    }

    long getPeriod() {
        return period;
    }

    void schedule(long delay) {
        if (delay > 0) {
            handler.postDelayed(this, delay);
        } else {
            handler.post(this);
        }
    }

    void start() {
        if (getInitialDelay() > 0)
            handler.postDelayed(this, getInitialDelay());
        else
            handler.post(this);
    }

    long getInitialDelay() {
        return initialDelay;
    }

}
