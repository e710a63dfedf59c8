/*
 * Picks ad slot id strings for each ad type. Most getters first return a test id when the app
 * config asks for test ads, then an id from the cached remote config, then a built-in id chosen by
 * the old-user flag. The config is read once in the static initializer from a Base64 string of a
 * serialized AdIdConfigBean. saveConfig replaces the in-memory copy and writes it back in the same
 * form, so reader and writer must keep the same format.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AdIdConfigBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * 获取各类广告位ID
 */
public class AdIdUtils {

    public static String hashSalt = "YOUR_HASH_SALT";

    public static int codeFullScreen = 402623;
    public static int codeReward = 402621;
    public static int codeBanner = 402622;
    /** TuiA ad slot of the idiom answer page; the ad-id config carries no TuiA entry, so none is set. */
    public static int adId;
    /**
     * Last saved remote config; it is null when nothing is cached or reading failed, and then the
     * getters fall back to built-in ids.
     */
    private static AdIdConfigBean cachedConfig;

    static {
        // 读取本地缓存的广告位配置
        try {
            // Every failure here, from bad Base64 to a class mismatch in readObject, is caught and
            // printed, which leaves cachedConfig null instead of breaking class loading.
            String cachedStr = SpHelper.getString("AD_CACHE_CONFIG", "");
            if (!TextUtils.isEmpty(cachedStr)) {
                byte[] bytes = Base64.getDecoder().decode(cachedStr);
                ObjectInputStream oi = new ObjectInputStream(new ByteArrayInputStream(bytes));
                cachedConfig = (AdIdConfigBean) oi.readObject();
                oi.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order: test id, then the cached reward id if non-empty, then the old-user id, then the
     * new-user id; an empty cached string counts as missing.
     */
    public static String getRewardId() {
        if (AppConfigLoader.currentConfig.isUseTestAd()) {
            return getTestRewardId();
        }
        if (AdIdUtils.cachedConfig != null && AdIdUtils.cachedConfig.getAid_list() != null && !TextUtils.isEmpty(AdIdUtils.cachedConfig.getAid_list().getReward_id())) {
            return AdIdUtils.cachedConfig.getAid_list().getReward_id();
        }
        //旧用户id
        if (AdIdUtils.isOldUser()) {
            return "102259039";
        }
        //新用户id
        return "102258793";
    }

    public static String getTestRewardId() {
        return "";
    }

    /**
     * Both user branches return the same value, so the result depends only on the test-ad switch.
     */
    public static String getDefaultAdId() {
        if (AppConfigLoader.currentConfig.isUseTestAd()) {
            return getTestDefaultId();
        }
        //旧用户id
        if (AdIdUtils.isOldUser()) {
            return "";
        }
        //新用户id
        return "";
    }

    public static String getTestDefaultId() {
        return "";
    }

    /**
     * Unlike the other getters this reads no cached config, and the main-activity switch takes
     * priority over the old-user flag.
     */
    public static String getMainAdId() {
        if (AppConfigLoader.currentConfig.isUseTestAd()) {
            return getTestBannerId();
        }
        if (isMainActivityEnabled()) {
            return "888080830";
        }
        //旧用户id
        if (AdIdUtils.isOldUser()) {
            return "888080832";
        }
        //新用户id
        return "888080829";
    }

    public static String getSplashIdAlt() {
        if (AppConfigLoader.currentConfig.isUseTestAd()) {
            return getTestSplashId();
        }
        if (AdIdUtils.cachedConfig != null && AdIdUtils.cachedConfig.getAid_list() != null && !TextUtils.isEmpty(AdIdUtils.cachedConfig.getAid_list().getSplash_id())) {
            return AdIdUtils.cachedConfig.getAid_list().getSplash_id();
        }
        //旧用户id
        if (AdIdUtils.isOldUser()) {
            return "102258700";
        }
        //新用户id
        return "102259129";
    }

    public static String getTestSplashId() {
        return "";
    }

    public static String getCqpId() {
        if (AppConfigLoader.currentConfig.isUseTestAd()) {
            return getTestCqpId();
        }
        if (AdIdUtils.cachedConfig != null && AdIdUtils.cachedConfig.getAid_list() != null && !TextUtils.isEmpty(AdIdUtils.cachedConfig.getAid_list().getCqp_id())) {
            return AdIdUtils.cachedConfig.getAid_list().getCqp_id();
        }
        //旧用户id
        if (AdIdUtils.isOldUser()) {
            return "102258794";
        }
        //新用户id
        return "102258790";
    }

    public static String getTestCqpId() {
        return "";
    }

    /**
     * Unlike the reward and splash getters, this skips the test-ad switch and goes straight to the
     * cached config.
     */
    public static String getFullScreenId() {
        if (AdIdUtils.cachedConfig != null && AdIdUtils.cachedConfig.getAid_list() != null && !TextUtils.isEmpty(AdIdUtils.cachedConfig.getAid_list().getFull_screen_id())) {
            return AdIdUtils.cachedConfig.getAid_list().getFull_screen_id();
        }
        //旧用户id
        if (AdIdUtils.isOldUser()) {
            return "102258698";
        }
        //新用户id
        return "102259040";
    }

    /**
     * Same lookup as getFullScreenId, but the fallback for both user kinds is the same value, so
     * the old-user flag has no effect on it.
     */
    public static String getFullScreenIdOrEmpty() {
        if (AdIdUtils.cachedConfig != null && AdIdUtils.cachedConfig.getAid_list() != null && !TextUtils.isEmpty(AdIdUtils.cachedConfig.getAid_list().getFull_screen_id())) {
            return AdIdUtils.cachedConfig.getAid_list().getFull_screen_id();
        }
        //旧用户id
        if (AdIdUtils.isOldUser()) {
            return "";
        }
        //新用户id
        return "";
    }

    public static String getFeedId() {
        if (AppConfigLoader.currentConfig.isUseTestAd()) {
            return getTestFeedId();
        }
        if (AdIdUtils.cachedConfig != null && AdIdUtils.cachedConfig.getAid_list() != null && !TextUtils.isEmpty(AdIdUtils.cachedConfig.getAid_list().getFeed_id())) {
            return AdIdUtils.cachedConfig.getAid_list().getFeed_id();
        }
        //旧用户id
        if (AdIdUtils.isOldUser()) {
            return "102258791";
        }
        //新用户id
        return "102259131";
    }

    public static String getTestFeedId() {
        return "";
    }

    /**
     * Same as getSplashIdAlt but with no old-user branch: with no cached splash id, every user
     * gets the same built-in id.
     */
    public static String getSplashId() {
        if (AppConfigLoader.currentConfig.isUseTestAd()) {
            return getTestSplashId();
        }
        if (AdIdUtils.cachedConfig != null && AdIdUtils.cachedConfig.getAid_list() != null && !TextUtils.isEmpty(AdIdUtils.cachedConfig.getAid_list().getSplash_id())) {
            return AdIdUtils.cachedConfig.getAid_list().getSplash_id();
        }
        //新用户id
        return "102259129";
    }

    /**
     * Ignores both the cached config and the old-user flag; only the test-ad switch changes the
     * result.
     */
    public static String getBannerId() {
        if (AppConfigLoader.currentConfig.isUseTestAd()) {
            return getTestBannerId();
        }
        return "888080829";
    }

    public static String getTestBannerId() {
        return "";
    }

    public static String getBlankAdId() {
        return getEmptyAdId();
    }

    /**
     * True when there is no cached config, no aid list or an empty reward id, which is exactly
     * when getRewardId falls back to a built-in id outside test mode.
     */
    public static boolean isRewardIdMissing() {
        return AdIdUtils.cachedConfig == null || (AdIdUtils.cachedConfig.getAid_list() == null || TextUtils.isEmpty(AdIdUtils.cachedConfig.getAid_list().getReward_id()));
    }

    /**
     * With no cached xrhl id it delegates to getRewardId, so the full reward chain, including the
     * old-user check, applies.
     */
    public static String getXrhlRewardId() {
        if (AppConfigLoader.currentConfig.isUseTestAd()) {
            return getTestRewardId();
        }
        if (AdIdUtils.cachedConfig != null && AdIdUtils.cachedConfig.getAid_list() != null && !TextUtils.isEmpty(AdIdUtils.cachedConfig.getAid_list().getXrhl_reward_id())) {
            return AdIdUtils.cachedConfig.getAid_list().getXrhl_reward_id();
        }
        return getRewardId();
    }

    /**
     * A missing preference defaults to 1, so the switch stays on until the key is stored with
     * another value.
     */
    public static boolean isMainActivityEnabled() {
        int isToolA = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        LogUtil.d("AdCodeIdUtils", "AdCodeUtils toolSwitch = " + isToolA);
        return isToolA == 1;
    }

    /**
     * Defaults to false, so users count as new until the flag is stored.
     */
    public static boolean isOldUser() {
        boolean isOldUser = SpHelper.getBoolean("KEY_IS_OLD_USER", false);
        LogUtil.d("AdCodeIdUtils", "AdCodeUtils isOldUser = " + isOldUser);
        return isOldUser;
    }

    /**
     * The in-memory copy is replaced before serializing, so if writing fails the new ids still
     * apply for the rest of this process, while the next launch reads whatever was last saved.
     */
    public static void saveConfig(AdIdConfigBean bean) {
        cachedConfig = bean;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(byteOut);
            os.writeObject(cachedConfig);
            String value = Base64.getEncoder().encodeToString(byteOut.toByteArray());
            byteOut.toByteArray();
            SpHelper.putString("AD_CACHE_CONFIG", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches return the same value, so the old-user flag does not change the result.
     */
    public static String getEmptyAdId() {
        //旧用户id
        if (AdIdUtils.isOldUser()) {
            return "";
        }
        return "";
    }

    public static String getTestAppId() {
        return "YOUR_APP_ID";
    }
}
