/*
 * Reports plugin registration start and finish events to EventLogger through one shared instance.
 * Both report methods build a JSONObject and either send it at once or, until flushPending has
 * run, queue it in pendingEvents. flushPending then sends the queue in arrival order and switches
 * to direct sending.
 */
package unnamed;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件注册数据的上报类
 */
public class PluginRegistrationReporter {
    public static PluginRegistrationReporter instance = new PluginRegistrationReporter();

    /**
     * Events built before flushPending; each flush empties it.
     */
    private List<PendingEvent> pendingEvents = new ArrayList<>();
    /**
     * Stays true once set; nothing here resets it.
     */
    private boolean initialized = false;

    private PluginRegistrationReporter() {
    }

    /**
     * 上报 注册插件开始
     *
     * @param isInstalled      是否安装
     * @param pluginSdkVersion 插件包版本
     */
    public void reportRegisterStart(boolean isInstalled, String pluginSdkVersion) {
        JSONObject json = new JSONObject();
        try {
            // Installed state is sent as 1 or 0 rather than as a boolean.
            json.put("is_installed", isInstalled ? 1 : 0);
            json.put("sdk_version", pluginSdkVersion);
            // The SDK version comes from whichever ad SDK AdSdkSelector picks, so only one of the
            // two managers is queried.
            if (AdSdkSelector.useVfSdk()) {
                json.put("pangle_version", TTVfSdk.getVfManager().getSDKVersion());
            } else {
                json.put("pangle_version", TTAdSdk.getAdManager().getSDKVersion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //未初始化前先缓存事件，待 flushPending 时再上报
        if (!initialized) {
            pendingEvents.add(new PendingEvent("live_plugin_register_start", json));
        } else {
            EventLogger.instance.onEvent("live_plugin_register_start", "", json, null);
        }
    }

    /**
     * 标记为已初始化，并上报缓存的事件
     */
    public void flushPending() {
        // Set before sending, so reports arriving afterwards go straight to EventLogger instead of
        // the queue.
        initialized = true;
        for (PendingEvent pendingEvent : pendingEvents) {
            EventLogger.instance.onEvent(pendingEvent.eventName, "", pendingEvent.params, null);
        }
        // Clearing after the loop keeps a later flush from resending the same events.
        pendingEvents.clear();
    }

    /**
     * 上报 注册插件结束
     *
     * @param isInstalled      是否安装
     * @param pluginSdkVersion 插件包版本
     * @param loadResult       加载结果
     * @param subStatus        自定义错误码
     * @param pluginVersion    插件版本
     */
    public void reportRegisterFinish(boolean isInstalled, String pluginSdkVersion, int loadResult, int subStatus, String pluginVersion, long loadDuration) {
        JSONObject json = new JSONObject();
        try {
            json.put("is_installed", isInstalled ? 1 : 0);
            json.put("sdk_version", pluginSdkVersion);
            json.put("status", loadResult);
            json.put("error_code", subStatus);
            json.put("plugin_version", pluginVersion);
            // The long duration is narrowed to int: 1500 stays 1500, while values past
            // Integer.MAX_VALUE wrap around.
            json.put("duration", (int) loadDuration);
            if (AdSdkSelector.useVfSdk()) {
                json.put("pangle_version", TTVfSdk.getVfManager().getSDKVersion());
            } else {
                json.put("pangle_version", TTAdSdk.getAdManager().getSDKVersion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!initialized) {
            pendingEvents.add(new PendingEvent("live_plugin_register_finish", json));
        } else {
            EventLogger.instance.onEvent("live_plugin_register_finish", "", json, null);
        }
    }

    /**
     * 待上报事件
     */
    private static class PendingEvent {
        String eventName;
        JSONObject params;

        PendingEvent(String eventName, JSONObject params) {
            this.eventName = eventName;
            this.params = params;
        }
    }
}
