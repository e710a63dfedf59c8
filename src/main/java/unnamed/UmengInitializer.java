/*
 * Wraps Umeng analytics setup in static calls. preInitUmeng turns SDK logging on or off from the
 * debug flag and pre-initializes with the app key and channel. submitPolicyGrant passes the user's
 * consent result. initUmeng fully initializes only in the main process and switches page
 * collection to manual mode. The channel, debug flag and consent context come from
 * AppConstants.instance, which must be set before any of these calls.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.garrilix.common.app.AppConstants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

public class UmengInitializer {

    private static final String umengAppKey = "YOUR_UMENG_APP_KEY";
    private static final String logTag = "\u11cb";

    // 提供政策结果的方法
    public static void submitPolicyGrant(boolean consent) {
        UMConfigure.submitPolicyGrantResult(AppConstants.instance, consent);
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    public static void initUmeng(Context context) {
        // Other processes skip full initialization, so the SDK is initialized only from the main
        // process.
        if (isMainProcess(context)) {
            UMConfigure.init(context, umengAppKey, AppConstants.instance.getChannel(), 1, "");
            Log.e(logTag, "Umeng init ");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        }
    }

    public static void preInitUmeng(Context context) {
        UMConfigure.setLogEnabled(AppConstants.instance.isDebug());
        UMConfigure.preInit(context, umengAppKey, AppConstants.instance.getChannel());
        Log.e(logTag, "Umeng preInit");
    }

}
