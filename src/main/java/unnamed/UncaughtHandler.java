/*
 * Handles an uncaught exception in two steps. First it passes the thread, the throwable and the
 * listener set to CrashProcessor, logging and swallowing anything that step throws. Then it chains
 * to the handler installed earlier, so a failure in crash processing still lets that handler run.
 */
package unnamed;

import com.valdanor.crash.CrashProcessor;

import java.util.Set;

/**
 * Default uncaught exception handler installed by CrashConfigHolder: saves and reports the crash,
 * then hands it to the handler that was installed before (which usually kills the process).
 */
public class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;
    private final Set<CrashListener> listeners;

    public UncaughtHandler(Thread.UncaughtExceptionHandler previous, Set<CrashListener> listeners) {
        this.previous = previous;
        this.listeners = listeners;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            CrashProcessor.onJvmCrashHappened(thread, throwable, listeners);
        } catch (Throwable t) {
            Logger.e("Papm.Crash.Handler", "handling crash failed", t);
        }
        // Without an earlier handler the process is killed here, so the crashed process does not
        // keep running.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
