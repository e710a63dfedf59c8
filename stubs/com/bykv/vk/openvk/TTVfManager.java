// Stand-in for the Pangle ad SDK, openvk build (not served here): only the members this app calls.
package com.bykv.vk.openvk;

import android.content.Context;

public interface TTVfManager {
    String getSDKVersion();

    /**
     * The loader the app's ad loaders keep in their vfNative field.
     */
    TTVfNative createVfNative(Context context);
}
