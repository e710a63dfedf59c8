// Stand-in for the Pangle content SDK (DP, not served here): the draw (full-screen short video) widget.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.host.core.budraw.DPDrawFragment;

/**
 * The draw widget: the SDK's draw page (DPDrawFragment) over the recommended feed, reporting each
 * video that comes into view to the params' listener (onDPVideoPlay with its group id).
 */
final class DrawWidget implements IDPWidget {

    private final DPWidgetDrawParams params;
    private Fragment fragment;

    DrawWidget(DPWidgetDrawParams params) {
        this.params = params;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new DPDrawFragment(params, true);
        }
        return fragment;
    }
}
