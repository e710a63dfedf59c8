/*
 * Holds one process-wide base URL, which setBaseUrl normalises and url joins paths onto, so every
 * caller builds addresses the same way.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Base URL of the ad server (secret key, slot configs, ads, landing/render reports) and of the
 * crash upload. All request paths of the ad SDK and the crash reporter are resolved against it.
 */
public class AmiiboServer {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Volatile, so a base set on one thread is seen by requests built on another.
     */
    private static volatile String baseUrl = DEFAULT_BASE_URL;

    /**
     * A missing trailing slash is added; null or empty goes back to the default.
     */
    public static void setBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            baseUrl = DEFAULT_BASE_URL;
        } else {
            baseUrl = url.endsWith("/") ? url : url + "/";
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The full URL of a path relative to the base URL, e.g. "api/config".
     */
    public static String url(String path) {
        if (path.startsWith("/")) {
            // Only one leading slash is removed, so "/api/config" and "api/config" give the same
            // URL after the base's own trailing slash.
            path = path.substring(1);
        }
        return baseUrl + path;
    }
}
