/*
 * Reports live-streaming init and plugin-load events to SDKMonitorUtils through the single shared
 * instance. Each method builds an insertion-ordered map of string fields and, where needed, a map
 * of numeric metrics. It then calls monitorEvent under one fixed service id. Success and failure
 * of the same step share an event name, live_init or live_plugin_load, and differ only in status
 * "1" or "0".
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.framwork.core.apm.SDKMonitorUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 直播相关
 */
public final class LiveMonitor {

    /**
     * Passed to SDKMonitorUtils.getInstance by every report method.
     */
    private static final String SERVICE_ID = "YOUR_MONITOR_AID";

    /**
     * Private, so the static instance is the only object.
     */
    private LiveMonitor() {

    }

    public final void reportCannotInit(@NonNull String liveVersion, @NonNull String reason) {
        Map<String, String> liveCannotInit = new LinkedHashMap<>();
        liveCannotInit.put("version", liveVersion);
        liveCannotInit.put("reason", reason);
        SDKMonitorUtils.getInstance(SERVICE_ID).monitorEvent("live_cannot_init", liveCannotInit, new HashMap<>());
    }

    public final void reportPluginAvailability(boolean available) {
        Map<String, String> liveInit = new LinkedHashMap<>();
        // The boolean is sent as the string "1" for true and "0" for false.
        liveInit.put("status", available ? "1" : "0");
        SDKMonitorUtils.getInstance(SERVICE_ID).monitorEvent("live_plugin_availability_init", liveInit, new HashMap<>());
    }

    public final void reportPluginLoadFail(@NonNull String scene, int errorCode, long duration) {
        Map<String, String> liveInit = new LinkedHashMap<>();
        liveInit.put("status", "0");
        liveInit.put("scene", scene);
        liveInit.put("error_code", String.valueOf(errorCode));
        // Numeric metrics go in a separate map as doubles; duration is passed through in whatever
        // unit the caller measured.
        Map<String, Double> numbers = new LinkedHashMap<>();
        numbers.put("duration", (double) duration);
        SDKMonitorUtils.getInstance(SERVICE_ID).monitorEvent("live_plugin_load", liveInit, numbers);
    }

    public final void reportInitSuccess(@NonNull String liveVersion) {
        Map<String, String> liveInit = new LinkedHashMap<>();
        liveInit.put("status", "1");
        // Despite the annotation, a null version is tolerated here and the version key is simply
        // omitted.
        if (liveVersion != null) {
            liveInit.put("version", liveVersion);
        }
        SDKMonitorUtils.getInstance(SERVICE_ID).monitorEvent("live_init", liveInit, new HashMap<>());
    }

    public final void reportInitFail(@NonNull String liveVersion) {
        Map<String, String> liveInit = new LinkedHashMap<>();
        liveInit.put("status", "0");
        if (liveVersion != null) {
            liveInit.put("version", liveVersion);
        }

        SDKMonitorUtils.getInstance(SERVICE_ID).monitorEvent("live_init", liveInit, new HashMap<>());
    }

    public final void reportPluginLoadSuccess(@NonNull String scene, int tryCount, long duration, @NonNull String version) {
        Map<String, String> liveInit = new LinkedHashMap<>();
        liveInit.put("status", "1");
        liveInit.put("scene", scene);
        liveInit.put("version", version);
        Map<String, Double> numbers = new LinkedHashMap<>();
        numbers.put("duration", (double) duration);
        // tryCount is reported as a double metric, e.g. 2 becomes 2.0.
        numbers.put("try_count", (double) tryCount);
        SDKMonitorUtils.getInstance(SERVICE_ID).monitorEvent("live_plugin_load", liveInit, numbers);
    }

    /**
     * Created eagerly when the class loads.
     */
    @NonNull
    public static final LiveMonitor instance = new LiveMonitor();

}
