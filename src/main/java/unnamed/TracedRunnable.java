/*
 * Runnable wrapper that records a name and the constructing thread's stack trace, so a failure in
 * run can be traced to where the task was made.
 */
package unnamed;

import android.util.Log;

public class TracedRunnable implements Runnable {
    public final Runnable target;
    public final String name;
    public final String originStackTrace;

    public TracedRunnable(Runnable target, String name) {
        this.target = target;
        this.name = name;
        this.originStackTrace = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    @Override
    public void run() {
        // Exceptions are caught and printed, not rethrown.
        try {
            this.target.run();
        } catch (Exception e) {
            e.printStackTrace();
            String errStr = "Thread:" + this.name + " exception\n"
                    + this.originStackTrace;
        }

    }
}
