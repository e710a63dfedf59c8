/*
 * Holds one static check on OkHttp responses; the private constructor keeps the class from being
 * instantiated.
 */
package com.zzxy.httplibrary;

import okhttp3.Response;

/**
 * Checks on OkHttp responses for the library's interceptors.
 */
public final class HttpHelper {

    private HttpHelper() {
    }

    /** True for a present response with a 2xx status, whether from the network or the cache. */
    public static boolean checkResponse(Response response) {
        return response != null && response.isSuccessful();
    }
}
