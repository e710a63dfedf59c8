// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

import android.view.View;

public interface IDPElement {
    View getView();
}
