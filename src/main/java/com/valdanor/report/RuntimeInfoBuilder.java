/*
 * Packs the runtime side of a crash report into one flat JSON object, one key per parameter under
 * the parameter's own name. Numbers and booleans are stored as such, and strings as given. Nothing
 * is computed or checked here, so any other units and limits come from the caller.
 */
package com.valdanor.report;

import org.json.JSONException;
import org.json.JSONObject;

public class RuntimeInfoBuilder {
    /**
     * Builds crashInfoBase. crashTime and reportTime are in seconds; logcat and pageLog are the
     * fields emptied when a report is too large to upload.
     */
    public static JSONObject buildRuntimeInfo(String processName, long crashTime, long reportTime,
                                              int batteryLevel, int memoryUsage, long dataStorageSize,
                                              boolean foreground, String logcat, String liveTime,
                                              String crashThread, String appSize, String crashType,
                                              String exceptionName, boolean anr, String exceptionInfo,
                                              String sdkPackage, String manufacturer, String pageLog,
                                              String tombstone, String extraInfo) {
        // A failed put is printed and the partly filled object is still returned.
        JSONObject runtimeInfo = new JSONObject();
        try {
            // A null string drops its key rather than storing a JSON null, so a report may lack
            // any of the string fields.
            runtimeInfo.put("processName", processName);
            // Example: a crashTime of 100 and a reportTime of 160 record a report sent one minute
            // after the crash.
            runtimeInfo.put("crashTime", crashTime);
            runtimeInfo.put("reportTime", reportTime);
            runtimeInfo.put("batteryLevel", batteryLevel);
            runtimeInfo.put("memoryUsage", memoryUsage);
            runtimeInfo.put("dataStorageSize", dataStorageSize);
            runtimeInfo.put("foreground", foreground);
            runtimeInfo.put("logcat", logcat);
            runtimeInfo.put("liveTime", liveTime);
            runtimeInfo.put("crashThread", crashThread);
            runtimeInfo.put("appSize", appSize);
            runtimeInfo.put("crashType", crashType);
            runtimeInfo.put("exceptionName", exceptionName);
            // anr is a flag separate from crashType, and this method does not make the two agree.
            runtimeInfo.put("anr", anr);
            runtimeInfo.put("exceptionInfo", exceptionInfo);
            runtimeInfo.put("sdkPackage", sdkPackage);
            runtimeInfo.put("manufacturer", manufacturer);
            runtimeInfo.put("pageLog", pageLog);
            runtimeInfo.put("tombstone", tombstone);
            runtimeInfo.put("extraInfo", extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return runtimeInfo;
    }
}
