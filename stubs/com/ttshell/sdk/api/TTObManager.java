// Stand-in for the Pangle ad SDK, ttshell build (not served here): only the members this app calls.
package com.ttshell.sdk.api;

import android.content.Context;

public interface TTObManager {
    String getSDKVersion();

    TTObNative createObNative(Context context);
}
