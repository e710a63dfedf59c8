// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view.refresh;

/** Pull-to-refresh progress of the draw page title. */
public interface TitleRefreshListener {
    void onPullOffset(float offset, float refreshHeight, float maxHeight);

    void onRefreshStart();

    void onRefreshEnd();

    void onRefreshCancel();
}
