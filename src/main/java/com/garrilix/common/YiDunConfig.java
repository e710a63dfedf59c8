/*
 * Holds a single mutable static string that is set from outside. The private constructor stops
 * instances, and a read returns whatever was assigned last.
 */
package com.garrilix.common;

/**
 * YiDun (NetEase) settings the server hands out with the app config.
 */
public final class YiDunConfig {

    /** Business id of the YiDun one-click phone login / verification; "" until the config came. */
    public static String businessId = "";

    private YiDunConfig() {
    }
}
