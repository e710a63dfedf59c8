// Stand-in for the Pangle ad SDK, openvk build (not served here): only the members this app calls.
package com.bykv.vk.openvk;

import android.view.View;

/**
 * A template-rendered ad from loadNtExpressVn.
 */
public interface TTNtExpressObject {
    View getExpressNtView();
}
