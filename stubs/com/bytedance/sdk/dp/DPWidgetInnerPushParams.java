// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

public final class DPWidgetInnerPushParams {
    public String mScene;
    public IDPBaseListener mListener;
    public IDPAdListener mAdListener;
    public DPComponentPosition mComponentPosition;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;
    public int mBackgroundColor;
    public float[] mBackgroundRadius;
    public float[] mImageRadius;
    public long mShowDuration;
    public boolean mShowWatch = true;
    public int mTitleTextColor;
    public float mTitleTextSize;
    public Typeface mTitleTypeface;
    public int mWatchTextColor;
    public float mWatchTextSize;
    public Typeface mWatchTypeface;
}
