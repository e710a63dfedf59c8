// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.ad;

public interface AdManagerAdpater {
    void register(IPluginListener listener);
}
