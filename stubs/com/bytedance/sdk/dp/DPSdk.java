// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

/** Entry of the content SDK: the factory of its widgets. */
public final class DPSdk {

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DrawWidget(params);
        }
    };

    private DPSdk() {
    }

    /** The SDK starts at its first use: its settings are asked of the content server. */
    public static IDPWidgetFactory factory() {
        unnamed.SettingsManager.getInstance().init();
        return FACTORY;
    }
}
