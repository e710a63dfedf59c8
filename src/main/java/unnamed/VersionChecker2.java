/*
 * In debug builds only, checks the version of the AppLog SDK and of whichever ad SDK variant is on
 * the classpath, stores a warning text for each one that is outdated, and shows the collected
 * warnings in one long toast. init runs the checks at once when AppLog's header is available.
 * Otherwise it registers a data observer whose onIdLoaded runs the same three steps in the same
 * order. The two warning fields are shared state, so both checks must run before showVersionToast
 * combines them.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ttshell.sdk.api.config.TTObSdk;

import org.json.JSONObject;

public class VersionChecker2 {

    /**
     * Empty means no warning. Nothing resets these fields, so a warning that is set stays set.
     */
    private static String appLogVersionWarning = "";
    private static String openAdVersionWarning = "";

    static void onOpenAdSdkLoaded() {
        checkOpenAdSdkVersion();
    }

    static void onVersionChecksDone() {
        showVersionToast();
    }

    /**
     * An empty name returns false without a lookup; otherwise the class is loaded and initialized
     * if it is found.
     */
    private static boolean isClassPresent(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void showVersionToast() {
        String showString;
        // When both warnings are present they are joined by a newline; otherwise the non-empty one
        // is used, and when both are empty no toast is shown.
        if (!TextUtils.isEmpty(appLogVersionWarning) && !TextUtils.isEmpty(openAdVersionWarning)) {
            showString = appLogVersionWarning + "\n" + openAdVersionWarning;
        } else {
            if (TextUtils.isEmpty(appLogVersionWarning)) {
                showString = openAdVersionWarning;
            } else {
                showString = appLogVersionWarning;
            }
        }

        if (!TextUtils.isEmpty(showString)) {
            Toast.makeText(InnerManager.getContext(), showString, Toast.LENGTH_LONG).show();
        }
    }

    private static void checkAppLogVersion() {
        String appLogVersion = null;
        JSONObject header = AppLog.getHeader();
        if (header != null) {
            try {
                // getString throws when the key is missing. The catch below logs it and no warning
                // is set.
                appLogVersion = header.getString("sdk_version_name");
                // 版本号小于6.2.2
                if ("6.2.2".compareTo(appLogVersion) > 0) {
                    appLogVersionWarning = "AppLog版本过低，推荐版本为6.2.2";
                }

                LG.d("VersionCheckerUtil", "applog version: " + appLogVersion);
            } catch (Throwable e) {
                LG.e("VersionCheckerUtil", "checkAppLogVersion: ", e);
            }
        }
    }

    private static void checkOpenAdSdkVersion() {
        String openAdVersion = null;
        try {
            // The variants are probed in this order and the first class found decides which
            // manager and threshold apply.
            if (isClassPresent("com.ttshell.sdk.api.TTObNative")) {
                openAdVersion = TTObSdk.getAdManager().getSDKVersion();
                if ("2.8.1.0".compareTo(openAdVersion) > 0) {
                    openAdVersionWarning = "穿山甲版本过低，推荐版本为4.3.0.1";
                }
            } else if (isClassPresent("com.bykv.vk.openvk.TTVfNative")) {
                openAdVersion = TTVfSdk.getVfManager().getSDKVersion();
                if ("3.4.6.3".compareTo(openAdVersion) > 0) {
                    openAdVersionWarning = "穿山甲版本过低，推荐版本为3.4.6.3";
                }
            } else if (isClassPresent("com.bytedance.sdk.openadsdk.TTAdNative")) {
                openAdVersion = TTAdSdk.getAdManager().getSDKVersion();
                if ("4.3.0.1".compareTo(openAdVersion) > 0) {
                    openAdVersionWarning = "穿山甲版本过低，推荐版本为4.3.0.1";
                }
            } else {
                // When none of the three classes is present, a warning is stored even though no
                // version was read.
                openAdVersionWarning = "穿山甲接入版本异常";
            }
            LG.d("VersionCheckerUtil", "openadsdk version: " + openAdVersion);
        } catch (Throwable e) {
            LG.e("VersionCheckerUtil", "checkOpenAdSdkVersion: ", e);
        }
    }

    public static void init() {
        // Release builds return here, so no checks, observer or toast happen.
        if (!DevInfo.sIsDebug) {
            return;
        }
        if (AppLog.getHeader() == null) {
            AppLog.addDataObserver(new IDataObserver() {
                @Override
                public void onIdLoaded(String s, String s1, String s2) {
                    // All three steps run from the observer, so the checks still happen when the
                    // header loads later.
                    onAppLogHeaderLoaded();
                    onOpenAdSdkLoaded();
                    onVersionChecksDone();
                }

                @Override
                public void onRemoteIdGet(boolean b, String s, String s1, String s2, String s3, String s4, String s5) {

                }

                @Override
                public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {

                }

                @Override
                public void onAbVidsChange(String s, String s1) {

                }

                @Override
                public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {

                }
            });
        } else {
            checkAppLogVersion();
            checkOpenAdSdkVersion();
            showVersionToast();
        }
    }

    static void onAppLogHeaderLoaded() {
        checkAppLogVersion();
    }
}
