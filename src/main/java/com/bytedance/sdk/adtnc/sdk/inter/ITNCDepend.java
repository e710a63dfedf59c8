/*
 * Callbacks the host app implements to give the TNC code its context, app identity, config hosts
 * and process mode; only provider has a default, and it makes a new AdTncDefaultProvider on each
 * call.
 */
package com.bytedance.sdk.adtnc.sdk.inter;

import android.content.Context;

import com.bytedance.sdk.adtnc.provider.AdTncDefaultProvider;

/**
 * What the TNC (network config) code needs from its host app.
 */
public interface ITNCDepend {
    Context getContext();

    int versionCode();

    /**
     * Hosts the TNC config is fetched from, tried in order.
     */
    String[] getConfigServers();

    String aid();

    boolean isSdk();

    boolean debug();

    boolean isSupportMultiProcess();

    String did();

    /**
     * Where the fetched config is kept; by default the store shared across processes.
     */
    default AdTncProvider provider() {
        return new AdTncDefaultProvider();
    }
}
