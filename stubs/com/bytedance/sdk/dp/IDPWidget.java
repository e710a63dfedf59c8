// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/** A content widget, hosted by the app as a fragment. */
public interface IDPWidget {
    Fragment getFragment();
}
