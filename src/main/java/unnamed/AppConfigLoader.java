/*
 * Fetches the app configuration through NetworkClient and applies it. requestAppConfig starts the
 * request, and the response arrives in onSuccess or onFailed. On success the response replaces the
 * shared static currentConfig, and its ad, tool and splash settings are copied into AppConstants,
 * SpHelper and FeatureSwitch. New-user flags are then reset, the callback is notified, and home
 * data is prefetched. Because currentConfig is static, every instance and every reader sees the
 * most recently applied config.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.YiDunConfig;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.helper.CacheHomeDataUtil;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.FeatureSwitch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigLoader implements NetworkClient.ResponseCallback<AppConfigBean>{

    private NetworkClient client;
    private DestroyAccountCallback callback;
    /**
     * Shared by all instances. It starts as an empty bean, so readers get a non-null value before
     * any response arrives, and onSuccess replaces it wholesale.
     */
    public static AppConfigBean currentConfig = new AppConfigBean();

    public AppConfigLoader(DestroyAccountCallback callback) {
        this.callback = callback;
        this.client = new NetworkClient();
    }

    /**
     * Flattens a JSON object string into key-to-int entries, skipping empty keys and null values.
     * For example, {"a":1,"b":null} gives {a=1}. Empty or null input gives an empty map, while
     * malformed JSON or a value that can't be read as an int makes it return null.
     */
    private Map<String, Integer> parseSwitchMap(String switchListJson) {
        Map<String, Integer> cacheMap = new HashMap<>();
        if (!TextUtils.isEmpty(switchListJson)) {
            try {
                JSONObject jsonObject = new JSONObject(switchListJson);
                Iterator<String> j = jsonObject.keys();
                while (j.hasNext()) {
                    String key = j.next();
                    if (!TextUtils.isEmpty(key) && !jsonObject.isNull(key)) {
                        cacheMap.put(key, jsonObject.getInt(key));
                    }
                }
            } catch (JSONException e) {
                // Null tells the caller not to apply any switch map.
                return null;
            }
        }
        return cacheMap;
    }

    /*
     * 重置新注册用户相关红包标记
     */
    private void resetNewUserFlags() {
        AppConfigBean.UserDataBean user = currentConfig.getUserData();
        // 重置用户标记
        String uid = SpHelper.getString("KEY_LAST_UID", "");
        String curUid = UserManager.getInstance().getUserId();
        // Resets only when the server marks the user new (isNew == 1) and the stored last UID is
        // empty or differs from the current one. Storing the current UID first means the reset
        // happens once per new user.
        if (user != null && user.getIsNew() == 1 && (TextUtils.isEmpty(uid) || !TextUtils.equals(curUid, uid))) {
            SpHelper.putString("KEY_LAST_UID", curUid);
            SpHelper.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", false);
            SpHelper.putBoolean("KEY_NEW_USER_RED", false);
            SpHelper.putBoolean("KEY_SHOWN_FINGER_GUIDE_RED_ENVELOPE_DIALOG", false);
            SpHelper.putBoolean("KEY_SHOWN_FINGER_GUIDE_RED_ENVELOPE_LIST", false);
            SpHelper.putBoolean("KEY_IS_FIRST_OPEN_ALERT_BUTTON_FOR_SIGNIN_DIALOG", true);
            SpHelper.putInt("KEY_CLOSE_RED_ENVELOPE_DIALOG_COUNT", 0);
        }
    }

    public void requestAppConfig() {
        if (client != null) {
            Analytics.getInstance().onEvent(AppConstants.instance.getApplicationContext(),"count_app_config");
            // This object is the callback, so the result comes back through onSuccess or onFailed.
            client.getAppConfig(this);
        }
    }

    @Override
    public void onSuccess(AppConfigBean data, int code, String message) {
        // A null response is dropped without notifying the callback.
        if (data == null || currentConfig == null) return;

        AppConfigBean.UserDataBean userData = data.getUserData();
        if (userData != null && !TextUtils.isEmpty(userData.getUid())) {
            // Runs before resetNewUserFlags, which reads the current user id from UserManager.
            UserManager.getInstance().setUid(userData.getUid());
        }
        if (userData != null && !TextUtils.isEmpty(userData.getWxOpenId())) {
            SpHelper.putString("KEY_WX_OPEN_ID", userData.getWxOpenId());
        }

        new AdIdConfigRequester(null).requestConfig();

        // Replaces the shared config before the switch handling below reads from it. A later
        // parsing failure still leaves this new config in place.
        currentConfig = data;

        if (data.getAd_switch_list() != null) {
            try {
                // The switch list is serialized back to JSON and reparsed into a flat name-to-int
                // map. A null map leaves FeatureSwitch with its previous switches, and any
                // Throwable is caught so a bad list can't stop the rest of the handler.
                String switchListJson = new Gson().toJson(currentConfig.getAd_switch_list());
                Map<String, Integer> switchMap = parseSwitchMap(switchListJson);
                if (switchMap != null) {
                    currentConfig.setAppAdSwitchMap(switchMap);
                    FeatureSwitch.INSTANCE.setSwitches(switchMap);
                }
                LogUtil.d("AdReportModel", "ad_switch_list=" + switchListJson);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Values other than 1 or 0 leave the current state unchanged. The tool switch and the
        // AdHeGui flag below follow the same rule.
        if (currentConfig.getAdSwitch() == 1) {
            AppConstants.instance.setAdHidden(false);
        } else if (currentConfig.getAdSwitch() == 0) {
            AppConstants.instance.setAdHidden(true);
        }
        if (currentConfig.getToolSwitch()==1){
            AppConstants.instance.setToolSwitch(true);
            SpHelper.putInt("KEY_TO_MAIN_ACTIVITY",1);
        }else if (currentConfig.getToolSwitch()==0){
            AppConstants.instance.setToolSwitch(false);
            SpHelper.putInt("KEY_TO_MAIN_ACTIVITY",0);
        }
        if (currentConfig.getAdHeGui()==1){
            SpHelper.putInt("KEY_AD_HE_GUI",1);

        }else if (currentConfig.getAdHeGui()==0){
            SpHelper.putInt("KEY_AD_HE_GUI",0);
        }
        if (!TextUtils.isEmpty(currentConfig.getSplashScreenPicUrl())) { // 替换启动页地址
            SpHelper.putString("KEY_SPLASH_URL", currentConfig.getSplashScreenPicUrl());
        } else {
            // A missing or empty splash URL clears the stored one, so an older URL is not kept.
            SpHelper.putString("KEY_SPLASH_URL", "");
        }

        if (!TextUtils.isEmpty(currentConfig.getYiDunOneClickBusinessId())) {
            // Only overwrites businessId when the server sends a value; otherwise the previous one
            // stays.
            YiDunConfig.businessId = currentConfig.getYiDunOneClickBusinessId();
        }

        LogUtil.d("AppConfigModel", "Yi dun verify phone key = " + currentConfig.getYiDunOneClickBusinessId());

        if (userData != null) {
            boolean isOldUser = userData.isOld();
            SpHelper.putBoolean("KEY_IS_OLD_USER", isOldUser);
            // An empty gold value doesn't erase the last stored one.
            if (!TextUtils.isEmpty(userData.getGold())) {
                SpHelper.putString("KEY_USER_GOLD", userData.getGold());
            }
            LogUtil.d("AppConfigModel", "isOldUser = " + isOldUser);
        }
        // Must run after currentConfig is replaced, since it reads the user data from it.
        resetNewUserFlags();

        // 该实例已经请求过数据
        currentConfig.setNewConfig(true);
        Analytics.getInstance().onEvent(AppConstants.instance.getApplicationContext(),"count_app_config_success");

        // With no callback the method returns here, so home data is not cached either.
        if (callback == null) return;
        callback.onSuccess(code, message);
        cacheHomeData();
        LogUtil.i("广告配置",""+(currentConfig.getAd_cddn_list()==null));
    }

    @Override
    public void onFailed(boolean isNetWorkError, int code, String message) {
        if (callback == null) return;

        // Code -1 isn't reported to analytics, although the callback still receives it.
        if (code != -1)
            Analytics.getInstance().onEvent(AppConstants.instance.getApplicationContext(), "count_app_config_fail",code + " " + message);
        callback.onFail(code, message);
    }

    /**
     * Fetches home data for the current user and saves it as Gson JSON. Failures are ignored,
     * leaving any earlier cache as it was.
     */
    private void cacheHomeData(){
        client.getHomeData(UserManager.getInstance().getUserId(), new NetworkClient.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data, int code, String message) {
                CacheHomeDataUtil.INSTANCE.saveHomeData(new Gson().toJson(data));
            }
            @Override
            public void onFailed(boolean isNetWorkError, int code, String message) {
            }
        });
    }
}
