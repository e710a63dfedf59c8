/*
 * Builds a report from an id, an app JSON object, a device JSON object and two null parts through
 * ReportBuilder.buildReport. It then checks that the id and the two objects sit under id, appBase
 * and deviceInfo, and that the parts passed as null leave no crashInfoBase or catonInfoBase key at
 * all.
 */
package com.valdanor.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.pelletia.app.AppHost;

@RunWith(AppHost.class)
public class ReportBuilderTest {

    @Test
    public void reportHoldsItsPartsAndLeavesOutMissingOnes() throws Exception {
        JSONObject app = new JSONObject().put("version", "1.0");
        JSONObject device = new JSONObject().put("model", "robolectric");
        JSONObject report = ReportBuilder.buildReport("r-1", app, device, null, null);
        assertEquals("r-1", report.getString("id"));
        assertEquals("1.0", report.getJSONObject("appBase").getString("version"));
        assertEquals("robolectric", report.getJSONObject("deviceInfo").getString("model"));
        assertFalse(report.has("crashInfoBase"));
        assertFalse(report.has("catonInfoBase"));
    }
}
