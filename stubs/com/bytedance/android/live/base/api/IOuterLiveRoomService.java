// Stand-in for the Douyin open live plugin SDK (not served here): only the members this app calls.
package com.bytedance.android.live.base.api;

/**
 * Live room service the live plugin hands out once it is loaded.
 */
public interface IOuterLiveRoomService {
}
