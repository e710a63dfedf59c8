// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.v2.slot.paltform;

/**
 * Baidu specific request options; the app uses the defaults.
 */
public class GMAdSlotBaiduOption {

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
