// Stand-in for the Douyin open live plugin SDK (not served here): only the members this app calls.
package com.bytedance.android.live.base.api;

public interface ILiveInitCallback {
    void onLiveInitFinish();
}
