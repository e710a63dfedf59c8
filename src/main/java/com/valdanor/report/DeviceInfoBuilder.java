/*
 * Packs ten device facts into one flat JSON object under fixed key names, in the order given; no
 * value is checked or changed.
 */
package com.valdanor.report;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {
    public static JSONObject buildDeviceInfo(String osVersion, String androidId, String brand,
                                             String deviceId, String display, String cpuAbi,
                                             String release, boolean debuggable, String country,
                                             long externalStorageSize) {
        // A failed put is printed and the partly filled object is still returned.
        JSONObject deviceInfo = new JSONObject();
        try {
            // Putting a null string removes the key instead of storing a JSON null, so absent
            // values are simply missing from the object.
            deviceInfo.put("osVersion", osVersion);
            deviceInfo.put("androidId", androidId);
            deviceInfo.put("brand", brand);
            deviceInfo.put("deviceId", deviceId);
            deviceInfo.put("display", display);
            deviceInfo.put("cpuAbi", cpuAbi);
            deviceInfo.put("release", release);
            deviceInfo.put("debuggable", debuggable);
            deviceInfo.put("country", country);
            // Stored as a JSON number; the unit is whatever the caller passes.
            deviceInfo.put("externalStorageSize", externalStorageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }
}
