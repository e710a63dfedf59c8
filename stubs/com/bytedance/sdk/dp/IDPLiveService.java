// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public interface IDPLiveService {
    void registerLiveListener(ILiveListener listener);

    boolean isLiveInited();

    void setPersonalRec(boolean enabled);
}
