// Stand-in for the Douyin open platform SDK (not served here): only the members this app calls.
package com.bytedance.sdk.open.douyin;

/**
 * Keeps the client key; no Douyin app is reachable here, so no authorisation ever succeeds.
 */
public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig openConfig) {
        if (openConfig == null || openConfig.clientKey == null || openConfig.clientKey.isEmpty()) {
            return false;
        }
        config = openConfig;
        return true;
    }
}
