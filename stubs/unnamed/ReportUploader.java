// Stand-in for APM Insight's report uploader (not served here): reports are dropped on this host.
package unnamed;

import org.json.JSONArray;

import java.util.Map;

public final class ReportUploader {

    private static final ReportUploader INSTANCE = new ReportUploader();

    private ReportUploader() {
    }

    public static ReportUploader getInstance() {
        return INSTANCE;
    }

    public void upload(Map<String, Object> header, JSONArray aids) {
    }
}
