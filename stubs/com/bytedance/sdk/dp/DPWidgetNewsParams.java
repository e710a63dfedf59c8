// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public final class DPWidgetNewsParams {
    public String mScene;
    public IDPBaseListener mListener;
    public IDPAdListener mAdListener;
    public boolean mDisableLuckView;
    public boolean mIsOutside;
    public String mNewsDrawAdCodeId;
    public String mNewsDrawNativeAdCodeId;
    public String mNewsListAdCodeId;
    public int mPadding;
    public float mReportTopPadding = 64.0F;
    public boolean mRoundCornerStyle;
    public String mPushGroupId;
    public String mChannelCategory;
}
