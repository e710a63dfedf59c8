// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

/** The SDK's preference files. */
public final class SPFactory {

    private SPFactory() {
    }

    public static SPUtils getDefault() {
        return SPUtils.getInstance("dpsdk_default");
    }

    public static SPUtils getGlobalSettings() {
        return SPUtils.getInstance("dpsdk_global_settings");
    }

    public static SPUtils getConfigSettings() {
        return SPUtils.getInstance("dpsdk_config");
    }
}
