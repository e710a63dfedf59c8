/*
 * Supplies fixed report settings: interval 120, failure-retry base 15, retry count 4, batch count
 * 100, and the removal switch off.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class DefaultReportConfig implements ReportConfig {
    @Override
    public int reportInterval() {
        return 120;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }

    @Override
    public int reportFailRepeatCount() {
        return 4;
    }

    @Override
    public int reportCount() {
        return 100;
    }

    @Override
    public List<String> reportUrl(String scene) {
        // No URLs or header JSON are supplied; both methods return null for every input.
        return null;
    }

    @Override
    public boolean getRemoveSwitch() {
        return false;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return null;
    }
}
