// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.vod;

/** Receives the player's events. */
public interface uf69 {
    /** Prepared. */
    void a();

    /** Buffered position in ms. */
    void a(long bufferedPosition);

    /** Load or playback state change. */
    void a(int what, int extra);

    /** First frame rendered. */
    void b();

    /** Video size. */
    void b(int width, int height);

    /** Playback completed. */
    void c();

    /** Error. */
    void ᚈ(int code, String message, Throwable throwable);
}
