// Stand-in for APM Insight's ANR watchdog (not served here): it keeps the flag the looper monitor
// sets and watches nothing.
package unnamed;

public final class AnrWatchdog {

    private static volatile boolean monitoring;

    private AnrWatchdog() {
    }

    public static void setMonitoring(boolean monitoring) {
        AnrWatchdog.monitoring = monitoring;
    }
}
