/*
 * Maps report type names to ReportConfig objects in a static ConcurrentHashMap, and answers each
 * setting for a type from its registered config. A null, empty or unregistered type falls back to
 * the DefaultReportConfig made in the static block, which is also stored under "default".
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 上报配置
 */
public class ReportConfigRegistry {

    private static ConcurrentHashMap<String, ReportConfig> configMap = null;
    private static ReportConfig defaultConfig = null;
    static {
        defaultConfig = new DefaultReportConfig();
        configMap = new ConcurrentHashMap<String, ReportConfig>();
        configMap.put("default",defaultConfig);
    }

    public static int getReportInterval(String type){
        // Every getter has this shape: a registered config for the type wins, and anything else
        // uses the defaultConfig field.
        if (!TextUtils.isEmpty(type) && configMap.get(type) != null){
            return configMap.get(type).reportInterval();
        }
        return defaultConfig.reportInterval();
    }

    public static List<String> getReportUrls(String type,String channel){
        if (!TextUtils.isEmpty(type) && configMap.get(type) != null){
            return configMap.get(type).reportUrl(channel);
        }
        return defaultConfig.reportUrl(channel);
    }

    public static JSONObject getReportHeaderInfo(String type){
        if (!TextUtils.isEmpty(type) && configMap.get(type) != null){
            return configMap.get(type).reportJsonHeaderInfo();
        }
        return defaultConfig.reportJsonHeaderInfo();
    }

    public static int getReportFailRepeatCount(String type){
        if (!TextUtils.isEmpty(type) && configMap.get(type) != null){
            return configMap.get(type).reportFailRepeatCount();
        }
        return defaultConfig.reportFailRepeatCount();
    }

    public static int getReportFailRepeatBaseTimeMillis(String type){
        if (!TextUtils.isEmpty(type) && configMap.get(type) != null){
            // The stored value is multiplied by 1000, so a base time of 3 becomes 3000.
            return 1000 * configMap.get(type).reportFailRepeatBaseTime();
        }
        return 1000 * defaultConfig.reportFailRepeatBaseTime();
    }

    public static int getReportCount(String type){
        if (!TextUtils.isEmpty(type) && configMap.get(type) != null){
            return configMap.get(type).reportCount();
        }
        return defaultConfig.reportCount();
    }

    public static boolean isRemoveSwitchOn(String type){
        if (!TextUtils.isEmpty(type) && configMap.get(type) != null){
            return configMap.get(type).getRemoveSwitch();
        }
        return defaultConfig.getRemoveSwitch();
    }

    /**
     * A later registration for a type replaces the earlier one. Replacing "default" changes only
     * the map entry; the fallback still reads the defaultConfig field. A null config is ignored,
     * while a null type makes ConcurrentHashMap.put throw NullPointerException.
     */
    public static void registerConfig(String type,ReportConfig config){
        if (config == null){
            return;
        }
        configMap.put(type,config);
    }
}
