// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

public final class DPWidgetBannerParams {
    public String mScene;
    public IDPBaseListener mListener;
    public IDPAdListener mAdListener;
    public DPComponentPosition mComponentPosition;
    public int mWidth;
    public int mHeight;
    public float[] mRadius;
    public boolean mShowUp = true;
    public int mTitleGravity;
    public int mTitleLeftMargin;
    public int mTitleRightMargin;
    public int mTitleTextColor;
    public float mTitleTextSize;
    public Typeface mTitleTypeface;
    public int mUpTextColor;
    public float mUpTextSize;
    public Typeface mUpTypeface;
}
