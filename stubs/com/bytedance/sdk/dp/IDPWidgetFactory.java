// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    IDPWidget createDraw(DPWidgetDrawParams params);

    interface Callback {
        void onError(int code, String msg);

        void onSuccess(IDPElement element);
    }
}
