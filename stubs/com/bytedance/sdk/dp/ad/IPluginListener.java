// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.ad;

import android.content.res.Resources;
import android.os.Bundle;

public interface IPluginListener {
    String packageName();

    Bundle config();

    void onPluginListener(int event, ClassLoader classLoader, Resources resources, Bundle bundle);
}
