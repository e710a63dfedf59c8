/*
 * Both methods prefer the CrashConfig callback registered with ProcessMonitor and fall back to the
 * monitor's own state when no callback is set.
 */
package unnamed;

/**
 * How and when this process was launched, for the crash launch record: type 1 = started by the
 * user (an activity came up), 2 = started in the background; time = process start, in ms.
 */
public class LaunchStats {

    public static final int LAUNCH_BY_USER = 1;
    public static final int LAUNCH_IN_BACKGROUND = 2;

    /**
     * @param crashType kind of report the record belongs to (1 crash, 2 anr, 3 caught exception)
     */
    public int getLaunchType(int crashType) {
        CrashConfig config = ProcessMonitor.getInstance().getCallback();
        // Without a config, the launch counts as started by the user only if ProcessMonitor
        // reports resumed.
        boolean byUser = config != null ? config.isAppStartByUser() : ProcessMonitor.getInstance().isResumed();
        return byUser ? LAUNCH_BY_USER : LAUNCH_IN_BACKGROUND;
    }

    /**
     * @param crashType kind of report the record belongs to (1 crash, 2 anr, 3 caught exception)
     */
    public long getLaunchTime(int crashType) {
        CrashConfig config = ProcessMonitor.getInstance().getCallback();
        if (config != null) {
            return config.getStartTime();
        }
        // Estimated start is now minus the elapsed seconds in ms; e.g. 90 elapsed seconds gives a
        // time 90000 ms before now, only as precise as getElapsedSeconds.
        return System.currentTimeMillis() - ProcessMonitor.getInstance().getElapsedSeconds() * 1000L;
    }
}
