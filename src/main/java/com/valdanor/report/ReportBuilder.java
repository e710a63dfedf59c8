/*
 * Combines an id and four already-built JSON sections into one report object under fixed keys. A
 * JSONException is printed, and the partly filled object is still returned. A null section is left
 * out, because org.json's put removes the key on null.
 */
package com.valdanor.report;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {

    public static JSONObject buildReport(String id, JSONObject appBase,
                                         JSONObject deviceInfo,
                                         JSONObject crashInfoBase,
                                         JSONObject catonInfoBase) {
        JSONObject report = new JSONObject();
        try {
            report.put("id", id);
            report.put("appBase", appBase);
            report.put("deviceInfo", deviceInfo);
            report.put("crashInfoBase", crashInfoBase);
            report.put("catonInfoBase", catonInfoBase);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return report;
    }
}
