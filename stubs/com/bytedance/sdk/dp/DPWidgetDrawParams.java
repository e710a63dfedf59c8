// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public final class DPWidgetDrawParams {
    public String mAdCodeId;
    public String mNativeAdCodeId;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public int mBottomOffset;
    public boolean mDisableLuckView;
    public boolean mIsHideFollow;
    public String mScene;
    public DPRole mRole = DPRole.NONE;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        mListener = listener;
        return this;
    }
}
