/*
 * Builds an InsightConfig whose parameter callbacks report a fixed user id of 0, null patch and
 * plugin info, a new empty map on each getCommonParams call, and a device id looked up through
 * AppLog.
 */
package unnamed;

import android.content.Context;

import com.apm.applog.AppLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsightConfigFactory {

    public static InsightConfig create(Context context) {
        return new InsightConfig(context, new com.apm.insight.ICommonParams() {
            @Override
            public long getUserId() {
                return 0;
            }

            @Override
            public List<String> getPatchInfo() {
                return null;
            }

            @Override
            public Map<String, Object> getCommonParams() {
                return new HashMap<>();
            }

            @Override
            public Map<String, Integer> getPluginInfo() {
                return null;
            }

            @Override
            public String getDeviceId() {
                // Returns null when AppLog has no instance for the value produced by this call
                // chain.
                AppLog appLog = AppLog.getInstance(com.apm.insight.i.a().e());
                if (appLog != null) {
                    return appLog.getDid();
                }
                return null;
            }
        });
    }

}
