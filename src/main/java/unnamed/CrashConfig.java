/*
 * Abstract settings object the host subclasses for the crash reporter. Three abstract getters must
 * be supplied; every other method returns a default that a subclass can override. The defaults for
 * start time, user start and foreground are read from the ProcessMonitor singleton on each call,
 * so they reflect the process at that moment. The logging methods forward to Android's Log. Each
 * instance owns one CrashFilterChain, which callers reach through getFilter to add filters.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host tells the crash reporter (ProcessMonitor.init): app version, device id and app id
 * are required; everything else has a default the host may override. Also the sink of the crash
 * reporter's log (Logger) and the holder of its stack filters and upload limits.
 */
public abstract class CrashConfig {

    /**
     * One chain per config, created with it and never replaced, so filters added through getFilter
     * stay with this config.
     */
    private final CrashFilterChain filter = new CrashFilterChain();

    public abstract String getAppVersion();

    public abstract String getDeviceId();

    public abstract String getAppId();

    public CrashFilterChain getFilter() {
        return filter;
    }

    /**
     * Shortest time in ms between two uploads of the same stack, per kind (1 crash, 2 anr, 3
     * caught exception, 4 xlog).
     */
    public long getMinUploadInterval(int type) {
        // The default is ten minutes, the same for every kind: 10 * 60 * 1000 = 600000 ms. The
        // long literal keeps the product in long arithmetic.
        return 10 * 60 * 1000L;
    }

    /**
     * Uploads per day and kind; beyond it uploads wait for the next day.
     */
    public int getDailyMaxUpload(int type) {
        // Kind 3 (caught exceptions) gets 50 uploads a day; every other kind gets 20.
        return type == 3 ? 50 : 20;
    }

    public String getChannel() {
        return "";
    }

    /**
     * Tags added to every report (appBase.otherData).
     */
    public Map<String, String> getExtraTags() {
        return new HashMap<>();
    }

    public String getUserId() {
        return "";
    }

    public String getUserNick() {
        return "";
    }

    /**
     * The host's own log to attach to a report; empty for none.
     */
    public String getLogcat() {
        return "";
    }

    public long getCrashTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Wall-clock time the process started.
     */
    public long getStartTime() {
        // Subtracts the elapsed seconds, scaled to ms, from now: with now at 1,000,000 ms and 30 s
        // elapsed the result is 1,000,000 - 30,000 = 970,000. The value is recomputed on every
        // call.
        return System.currentTimeMillis() - ProcessMonitor.getInstance().getElapsedSeconds() * 1000L;
    }

    /**
     * Whether the user started the app: an activity has been resumed in this process.
     */
    public boolean isAppStartByUser() {
        return ProcessMonitor.getInstance().isResumed();
    }

    public boolean isForeground() {
        Application application = ProcessMonitor.getInstance().getApplication();
        // False when ProcessMonitor has no Application yet; DiagnosticUtils is then not asked.
        return application != null && DiagnosticUtils.isAppForeground(application);
    }

    /**
     * Upload only over Wi-Fi.
     */
    public boolean isUploadOnWifi() {
        return false;
    }

    /**
     * Whether the crash reporter may use the network at all.
     */
    public boolean isNetworkAllowed() {
        return true;
    }

    public boolean isPullLiveDisabled() {
        return false;
    }

    public String getUserActionSign() {
        return "";
    }

    public void error(String tag, String msg, Throwable throwable) {
        // String.valueOf turns a null message into the text "null"; the other log methods below do
        // the same.
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public void warn(String tag, String msg, Throwable throwable) {
        Log.w(tag, String.valueOf(msg), throwable);
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void debug(String tag, String msg, Throwable throwable) {
        Log.d(tag, String.valueOf(msg), throwable);
    }

    public void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /**
     * notice has no level of its own and logs at info level, exactly like info.
     */
    public void notice(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
