/*
 * shopUrl is computed when the class first loads, so a base URL changed later does not reach it;
 * the token is added by whoever opens the page.
 */
package com.garrilix.common;

import com.garrilix.common.network.NetworkClient;

/**
 * Addresses of the app's H5 pages, served under the backend's address. The shop page takes the
 * user's shop token appended to {@link #shopUrl}.
 */
public class H5UrlConfig {

    public static String shopUrl = NetworkClient.getBaseUrl() + "h5/shop?token=";

    private H5UrlConfig() {
    }
}
