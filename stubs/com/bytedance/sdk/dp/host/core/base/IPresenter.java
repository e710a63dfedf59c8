// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.base;

/** A presenter bound to one view at a time. */
public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();
}
