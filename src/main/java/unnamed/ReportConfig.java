/*
 * Per-report-type upload settings, read through seven methods; reportUrl may give a different url
 * list for each scene, and the header comes as a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * Upload settings of one report type: interval, retry, batch size, urls and header.
 */
public interface ReportConfig {
    int reportInterval();

    int reportFailRepeatBaseTime();

    int reportFailRepeatCount();

    int reportCount();

    List<String> reportUrl(String scene);

    boolean getRemoveSwitch();

    JSONObject reportJsonHeaderInfo();
}
