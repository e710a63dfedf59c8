package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the runnable. Whether it runs synchronously or on another thread depends on the
 * implementation.
 */
public interface TaskExecutor {

    void execute(Runnable runnable);

    /** The shared executor: tasks run on ThreadDispatcher's background pool. */
    static TaskExecutor getInstance() {
        return Holder.INSTANCE;
    }

    /** A Handler on the main looper, for work that has to touch views. */
    static Handler getMainHandler() {
        return Holder.MAIN_HANDLER;
    }

    final class Holder {
        static final TaskExecutor INSTANCE = ThreadDispatcher::execute;
        static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

        private Holder() {
        }
    }
}
