// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

/** Version of the Pangle ad SDK, read at run time. */
public final class AdSdkUtils {

    private AdSdkUtils() {
    }

    /** The ad SDK version, or "" when no ad SDK is present. */
    public static String getVersion() {
        try {
            Class<?> sdk = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            Object manager = sdk.getMethod("getAdManager").invoke(null);
            Object version = manager.getClass().getMethod("getSDKVersion").invoke(manager);
            return version == null ? "" : version.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
