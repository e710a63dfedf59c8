/*
 * In debug builds only, reads the SDK version from whichever ad SDK AdSdkSelector picks, logs it,
 * and shows a long toast asking for an upgrade when the version string compares below 4.2.0.2. Any
 * Throwable is logged instead of being passed on.
 */
package unnamed;

import android.widget.Toast;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class VersionChecker3 {

    public static void checkVersionInDebug() {
        // Release builds return here without touching either SDK.
        if (!DevInfo.sIsDebug) return;
        checkSdkVersion();
    }

    private static void checkSdkVersion() {
        try {
            
            String versionTt;
            if (AdSdkSelector.useVfSdk()) {
                versionTt = TTVfSdk.getVfManager().getSDKVersion();
                if ("4.2.0.2".compareTo(versionTt) > 0) {
                    Toast.makeText(InnerManager.getContext(), "穿山甲版本过低，请升级至4.2.0.2或更高版本", Toast.LENGTH_LONG).show();
                }
            } else {
                versionTt = TTAdSdk.getAdManager().getSDKVersion();
                if ("4.2.0.2".compareTo(versionTt) > 0) {
                    Toast.makeText(InnerManager.getContext(), "穿山甲版本过低，请升级至4.2.0.2或更高版本", Toast.LENGTH_LONG).show();
                }
              
            }
            LG.d("VersionChecker", "openadsdk version: " + versionTt);
           
        } catch (Throwable e) {
            // Catching Throwable means an error thrown by either SDK class is only logged and
            // never crashes the caller.
            LG.e("VersionChecker", "checkOpenAdSdkVersion: ", e);
        }
    }
}
