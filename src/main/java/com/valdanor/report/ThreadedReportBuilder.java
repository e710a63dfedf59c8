/*
 * Builds a base report through ReportBuilder, then adds the per-thread array under threadBases. A
 * failed put is printed, and the report is returned without that key.
 */
package com.valdanor.report;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadedReportBuilder extends ReportBuilder implements Serializable {
    public static JSONObject buildThreadedReport(String id, JSONObject appBase,
                                               JSONObject deviceInfo, JSONObject crashInfoBase,
                                               JSONArray threadBases) {
        // An empty object is passed rather than null, so the catonInfoBase key is present and
        // empty instead of missing.
        JSONObject report = ReportBuilder.buildReport(id, appBase, deviceInfo,
                crashInfoBase, new JSONObject());
        try {
            report.put("threadBases", threadBases);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return report;
    }
}
