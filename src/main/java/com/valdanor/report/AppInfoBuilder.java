/*
 * Builds the app-info JSON object from the given fields plus two flags read from the process
 * monitor's config. A JSONException is caught and printed. The object is still returned and keeps
 * only the keys put before the failure.
 */
package com.valdanor.report;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProcessMonitor;

public class AppInfoBuilder implements Serializable {
    public static JSONObject buildAppInfo(String bundleId, String platForm,
                                          String version, String buildNo,
                                          String channel, String internalNo,
                                          String subType, String userId,
                                          String appId, String appKey,
                                          JSONObject otherData) {
        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put("bundleId", bundleId);
            appInfo.put("platform", platForm);
            appInfo.put("version", version);
            appInfo.put("buildNo", buildNo);
            appInfo.put("channel", channel);
            appInfo.put("internalNo", internalNo);
            appInfo.put("subType", subType);
            appInfo.put("userId", userId);
            appInfo.put("appId", appId);
            appInfo.put("appKey", appKey);
            // org.json's put removes the key when the value is null, so a null argument leaves its
            // key out instead of writing a JSON null.
            appInfo.put("otherData", otherData);
            // The flag is inverted: pullLiveSign is true when the config reports pull-live as not
            // disabled.
            appInfo.put("pullLiveSign", !ProcessMonitor.getInstance().getCallback().isPullLiveDisabled());
            appInfo.put("userActionSign", ProcessMonitor.getInstance().getCallback().getUserActionSign());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appInfo;
    }
}
