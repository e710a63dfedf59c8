// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public final class DPWidgetUniversalParams {
    public String mScene;
    public IDPBaseListener mListener;
    public DPComponentPosition mComponentPosition;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;
}
