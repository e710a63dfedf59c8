// Stand-in for the Pangle content SDK (DP, not served here): its settings loader, only the members the SDK start calls.
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The content SDK's settings: asked of the content server once the SDK starts (init) and applied
 * through ConfigManager.update. The feed block's lists are read: share_tags (the share sheets'
 * entries), white_list, black_list and block_list; a missing list is empty. A failed request is
 * asked again at the next start.
 */
public final class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    private boolean requested;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (requested) {
            return;
        }
        requested = true;
        FormRequestBuilder builder = RequestFactory.newBuilder();
        builder.setUrl(SdkConfig.Host.getBaseUrl() + "/sdk/settings/v1/");
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", SignUtils.generateSalt());
        builder.setParams(CommonParams.toMap(null));
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                JSONObject json = JSON.build(response.body);
                if (json == null || JSON.getInt(json, "ret", -1) != 0) {
                    retryLater();
                    return;
                }
                ConfigManager.getInstance().update(parse(JSON.getJsonObject(json, "data")));
            }

            @Override
            public void onError(RequestBuilder2 request, int code, String msg, Throwable e) {
                retryLater();
            }
        });
    }

    private synchronized void retryLater() {
        requested = false;
    }

    static SdkSettings parse(JSONObject data) {
        SdkSettings settings = new SdkSettings();
        JSONObject feed = JSON.getJsonObject(data, "feed");
        if (feed != null) {
            PluginConfig config = new PluginConfig();
            config.setDefaultTags(strings(feed, "share_tags"));
            config.setWhitelist(strings(feed, "white_list"));
            config.setBlacklist(strings(feed, "black_list"));
            config.setExcludes(strings(feed, "block_list"));
            settings.setFeedConfig(config);
        }
        return settings;
    }

    private static List<String> strings(JSONObject json, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = JSON.getJsonArray(json, key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
