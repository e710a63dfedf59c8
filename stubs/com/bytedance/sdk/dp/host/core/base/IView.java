// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.base;

import android.content.Context;

/** A view of the SDK's presenter pattern. */
public interface IView {
    Context getContext();
}
