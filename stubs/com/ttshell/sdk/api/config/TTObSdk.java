// Stand-in for the Pangle ad SDK, ttshell build (not served here): only the members this app calls.
package com.ttshell.sdk.api.config;

import android.content.Context;

import com.ttshell.sdk.api.TTObManager;
import com.ttshell.sdk.api.TTObNative;

public class TTObSdk {
    /** The SDK version this stand-in answers as. */
    private static final String SDK_VERSION = "2.8.1.0";

    private static final TTObManager adManager = new TTObManager() {
        @Override
        public String getSDKVersion() {
            return SDK_VERSION;
        }

        @Override
        public TTObNative createObNative(Context context) {
            // Ignores the context; the returned loader has no behaviour and loads no ads.
            return new TTObNative() {
            };
        }
    };

    public static TTObManager getAdManager() {
        return adManager;
    }
}
