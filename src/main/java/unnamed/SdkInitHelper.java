/*
 * Tracks SDK initialization with one shared AtomicBoolean. init runs its chain of setup calls only
 * while the flag is false. onInitComplete sets the flag on success and forwards each outcome to
 * the listener in DevInfo until a success has been recorded.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.LG;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkInitHelper {
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void onInitComplete(boolean success) {
        LG.d("InitHelper", "dpsdk init complete: " + success);
        if (initialized.get()) {
            return;
        }
        // A failure leaves the flag clear, so a later init runs the setup again and a later
        // completion is still forwarded.
        if (success) {
            initialized.set(true);
        }
        DPSdkConfig.InitListener listener = DevInfo.sInitListener;
        if (listener != null) {
            // Exceptions from the listener are printed, not propagated.
            try {
                listener.onInitComplete(success);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public static void init(Context context, DPSdkConfig config) {
        if (initialized.get()) {
            return;
        }

        SdkPreloader.init();
        VersionChecker2.init();
        SdkResources.init();
        com.bytedance.sdk.dp.host.vod.u1637.ᘷ().initVideo();
        NetworkListenerHub.getInstance();
        com.bytedance.sdk.dp.host.act.u1637.ᘷ();
        com.bytedance.sdk.dp.host.core.view.digg.u1688.ᘷ();
        SdkPlugins.init();
        SettingsManager.getInstance().init();
        SdkDataCenter.getInstance().init();
    }
}
