// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public final class DPSdkConfig {

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL,
        FONT_XL
    }

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public static class LiveConfig {
        public boolean isECommerceChannel;
        public String clientKey;
    }
}
