// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.view.View;

/** Click on a live card: the clicked view (may be null), the card item and its data. */
public interface LiveCardClickListener {
    void onCardClick(View view, Object item, Object data);
}
