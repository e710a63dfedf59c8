// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public final class DPWidgetGridParams {
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public boolean mDisableLuckView;
    public String mScene;
    public int mCardStyle;
}
