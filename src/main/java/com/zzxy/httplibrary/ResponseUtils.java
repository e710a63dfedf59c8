/*
 * Holds one static cache check; the private constructor stops instantiation.
 */
package com.zzxy.httplibrary;

import okhttp3.CacheControl;
import okhttp3.Response;

/**
 * Decides which responses the library may keep in the HTTP cache.
 */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /**
     * True for a successful response with a body that the server did not mark {@code no-store}.
     */
    public static boolean isCacheable(Response response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return false;
        }
        // The directives are read from the response's Cache-Control headers. Only no-store is
        // checked, so no-cache or max-age=0 replies still pass.
        CacheControl cacheControl = response.cacheControl();
        return !cacheControl.noStore();
    }
}
