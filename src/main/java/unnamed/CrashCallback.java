/*
 * One-method callback with no arguments, invoked once the crash plugin is up.
 */
package unnamed;

/**
 * Told by CrashConfigHolder when the crash plugin has started (after the first main-thread pass).
 */
public interface CrashCallback {

    void onReady();
}
