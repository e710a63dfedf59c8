// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPToastController;

public final class DevInfo {
    public static boolean sIsDebug;
    public static String sPartner;
    public static String sSecureKey;
    public static IDPToastController sToastController;
    public static DPSdkConfig.InitListener sInitListener;
    public static DPSdkConfig.LiveConfig sLiveConfig;
    public static DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle =
            DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;

    private DevInfo() {
    }
}
