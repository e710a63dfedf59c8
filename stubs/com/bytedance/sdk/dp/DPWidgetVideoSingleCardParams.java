// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public final class DPWidgetVideoSingleCardParams {
    public String mScene;
    public IDPBaseListener mListener;
    public IDPAdListener mAdListener;
    public DPComponentPosition mComponentPosition;
    public boolean mDisableLuckView;
    public boolean mIsHideBottomInfo;
    public boolean mIsHidePlay;
    public boolean mIsHideTitle;
    public float mReportTopPadding = 64.0F;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public int mCoverWidth;
    public int mCoverHeight;
}
