// Stand-in for the Umeng analytics SDK (not served here): only the members this app calls; nothing is reported.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
