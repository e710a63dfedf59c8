package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigsManager {
    private final Map<String, ReportConfig> configs = new HashMap<String, ReportConfig>();

    private static ConfigsManager instance;

    private ConfigsManager(){
    }

    public static ConfigsManager getInstance(){
        if(instance == null){
            instance = new ConfigsManager();
        }
        return instance;
    }

    private void retryLoadConfigs(final Context context, final String serviceUrl) {
        DeviceInfo2.getInstance().reset();
        DeviceInfo2.getInstance().refresh(new RefreshCallback() {
            @Override
            public void onComplete(boolean success) {
                if (success) {
                    loadConfigs(context, serviceUrl);
                }

            }
        });
    }

    private void saveConfigJson(Set<String> configJson) {
        SpStore.getInstance().putStringSet("configsJson", configJson);
    }

    private ReportConfig parseConfig(JSONObject config) {
        try {
            String id = config.optString("id", "");
            if(id.length() == 0){
                return null;
            }

            int requestTimeout = config.optInt("request_timeout", ReportConfig.DEFAULT_REQUEST_TIMEOUT);
            int reportTimeout = config.optInt("report_timeout", ReportConfig.DEFAULT_REPORT_TIMEOUT);
            boolean isHotspot = config.optBoolean("is_hotspot", true);
            boolean isSafeJump = config.optBoolean("is_safe_jump", true);
            boolean isShakeable = config.optBoolean("shakeable", true);
            int accThreshold = config.optInt("acc_threshold", ReportConfig.DEFAULT_ACC_THRESHOLD);

            return new ReportConfig(id, isHotspot, reportTimeout, requestTimeout, isSafeJump, isShakeable, accThreshold);
        } catch (Exception e) {
            CrashConfigHolder.getInstance().report(e);
        }
        return null;
    }

    public boolean loadConfigs(Context context, final String serviceUrl) {
        try {
            boolean permissionBlocked = DeviceInfo2.getInstance().needsRefresh();
            if (permissionBlocked) {
                retryLoadConfigs(context, serviceUrl);
                return false;
            }
            configs.clear();

            Set<String> configJson = new HashSet<String>();
            ReportClient reportClient = ReportClient.create(serviceUrl);

            HttpResponse response = reportClient.execute(context);
            if (response.getCode() == 200) {
                String responseString = response.getBody();
                JSONObject responseObject = new JSONObject(responseString);

                int ret = responseObject.optInt("ret", -1);
                if (ret == 40110) {
                    retryLoadConfigs(context, serviceUrl);
                    return false;
                }

                String dataResult = responseObject.optString("data", "");
                String data = DeviceInfo2.getInstance().decrypt(dataResult);
                if (data == null) {
                    data = "";
                }

                JSONObject config = new JSONObject(data);
                JSONArray configsObject = config.optJSONArray("pos");
                if (configsObject == null || configsObject.length() == 0) {
                    return false;
                }

                for (int i = 0; i < configsObject.length(); ++i) {
                    JSONObject configObject = configsObject.optJSONObject(i);
                    configJson.add(configObject.toString());

                    ReportConfig configL = parseConfig(configObject);
                    if (configL != null) {
                        configs.put(configL.getId(), configL);
                    }
                }

                saveConfigJson(configJson);
                DebugLogger.info("ConfigsManager", "Configuration analysis succeeded");
                return true;
            }

            return false;
        } catch (Exception e) {
            CrashConfigHolder.getInstance().report(e);
            return false;
        }
    }

    public int getRequestTimeout(String pos, int exceptionParam) {
        if (exceptionParam == 0) {
            if (configs.containsKey(pos)) {
                exceptionParam = configs.get(pos).getRequestTimeout();
            } else {
                exceptionParam = ReportConfig.DEFAULT_REQUEST_TIMEOUT;
            }
        }
        return exceptionParam;
    }

    public boolean isHotspot(String pos) {
        if (configs.containsKey(pos)) {
            return configs.get(pos).isHotspot();
        }
        return true;
    }

    public boolean isShakeable(String pos) {
        if (configs.containsKey(pos)) {
            return configs.get(pos).isShakeable();
        }
        return true;
    }

    public void loadCachedConfigs() {
        Set<String> configJsonArray = SpStore.getInstance().getStringSet("configsJson", null);
        if (configJsonArray == null) {
            return;
        }

        Iterator<String> iterator =  configJsonArray.iterator();
        while (iterator.hasNext()) {
            JSONObject config;
            try {
                config = new JSONObject(iterator.next());
                ReportConfig configL = parseConfig(config);
                if (configL != null) {
                    configs.put(configL.getId(), configL);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashConfigHolder.getInstance().report(e);
            }
        }
    }

    public boolean isSafeJump(String pos) {
        if (configs.containsKey(pos)) {
            return configs.get(pos).isSafeJump();
        }
        return true;
    }

    public void loadConfigsAsync(final Context context, final String mServiceUrl) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = loadConfigs(context, mServiceUrl);
                if (!result) {
                    loadCachedConfigs();
                }
            }
        });
    }

    public int getReportTimeout(String pos) {
        if (configs.containsKey(pos)) {
            return configs.get(pos).getReportTimeout();
        }
        return ReportConfig.DEFAULT_REPORT_TIMEOUT;
    }

    public int getAccThreshold(String pos) {
        if (configs.containsKey(pos)) {
            return configs.get(pos).getAccThreshold();
        }
        return ReportConfig.DEFAULT_ACC_THRESHOLD;
    }

}
