/*
 * Holds process-wide SDK settings read from the dpsdk_global_settings preferences store, through
 * one lazily created instance. Callers get it with getInstance and then ask two things. One is
 * whether plugin mode is on. The other is whether the installed ad SDK version falls outside every
 * blocked version range, where the ranges are parsed from stored JSON once and then kept in
 * memory.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.AdSdkUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdSdkConfig
{
    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile AdSdkConfig instance;
    private SPUtils settings;
    /**
     * Null until the first isAdSdkAllowed call fills it; later changes to the stored list are not
     * reread by this instance.
     */
    private List<String> blocklist;
    
    private AdSdkConfig() {
        this.blocklist = null;
        this.initSettings();
    }
    
    private void initSettings() {
        this.settings = SPUtils.getInstance("dpsdk_global_settings");
    }
    
    public static AdSdkConfig getInstance() {
        if (AdSdkConfig.instance == null) {
            synchronized (AdSdkConfig.class) {
                if (AdSdkConfig.instance == null) {
                    AdSdkConfig.instance = new AdSdkConfig();
                }
            }
        }
        return AdSdkConfig.instance;
    }
    
    public boolean isPluginMode() {
        // A missing key reads as 0, so plugin mode is off unless the stored value is exactly 1.
        return this.settings.getInt("plugin_mode", 0) == 1;
    }
    
    public boolean isAdSdkAllowed() {
        final String version = AdSdkUtils.getVersion();
        LG.d("DPSdkInstance", "ad sdk version = " + version);
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        try {
            if (this.blocklist == null) {
                this.blocklist = new ArrayList<String>();
                final String blocklistJson = SPUtils.getInstance("dpsdk_global_settings").getString("plugin_adsdk_blocklist", "");
                LG.d("DPSdkInstance", "block List :" + blocklistJson);
                final JSONArray buildArr = JSON.buildArr(blocklistJson);
                if (buildArr != null) {
                    for (int i = 0; i < buildArr.length(); ++i) {
                        this.blocklist.add(buildArr.optString(i));
                    }
                }
            }
            // each entry is a version range written as "from-to"
            for (final String s : this.blocklist) {
                final String[] split = s.split("-");
                // Comparison is String ordering, not numeric, and inclusive at both ends. Version
                // 3.5.0 against entry 3.0.0-3.9.9 lies inside, so the SDK is refused. An entry
                // without a dash throws here, and the catch below refuses too.
                if (version.compareTo(split[0]) >= 0 && version.compareTo(split[1]) <= 0) {
                    return false;
                }
            }
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            LG.d("DPSdkInstance", "check failed, message = " + e.getMessage());
            return false;
        }
    }
}
