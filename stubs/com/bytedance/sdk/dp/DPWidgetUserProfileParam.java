// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public final class DPWidgetUserProfileParam {
    public String mScene;
    public int mWidth;
    public int mHeight;
    public boolean mDisableLuckView;
    public IDPDrawListener mIDPDrawListener;

    public enum PageType {
        USER_FOCUS_PAGE,
        USER_FAVORITE_VIDEO_PAGE
    }
}
