// Stand-in for the Pangle ad SDK, openvk build (not served here): only the members this app calls.
package com.bykv.vk.openvk;

import android.view.View;

/**
 * A feed ad from loadVfList.
 */
public interface TTVfObject {
    View getAdView();
}
