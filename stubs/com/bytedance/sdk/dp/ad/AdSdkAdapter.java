// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.ad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * No plugin host ships here: a registration is answered with a load failure (event 1001),
 * posted on the main Looper.
 */
public final class AdSdkAdapter {

    private static final AdManagerAdpater MANAGER = new AdManagerAdpater() {
        @Override
        public void register(final IPluginListener listener) {
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", -1);
                    listener.onPluginListener(1001, null, null, bundle);
                }
            });
        }
    };

    private AdSdkAdapter() {
    }

    public static AdManagerAdpater getAdManager() {
        return MANAGER;
    }
}
