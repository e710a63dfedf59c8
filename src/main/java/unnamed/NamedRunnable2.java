package unnamed;

import okhttp3.internal.Util;

/**
 * Runs {@link #execute()} with the current thread renamed to the formatted name,
 * restoring the previous thread name afterwards.
 */
public abstract class NamedRunnable2 implements Runnable {
    protected final String threadName;

    public NamedRunnable2(String format, Object... args) {
        // Formatted once here, not on each run.
        threadName = Util.format(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    protected abstract void execute();
}
