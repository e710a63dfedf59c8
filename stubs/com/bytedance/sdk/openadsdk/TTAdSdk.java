// Stand-in for the Pangle ad SDK (openadsdk, not served here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    /** The SDK version this stand-in answers as. */
    private static final String SDK_VERSION = "4.3.0.1";

    private static final TTAdManager adManager = new TTAdManager() {
        @Override
        public String getSDKVersion() {
            return SDK_VERSION;
        }
    };

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
