// Stand-in for the TTWebView (lynx webview) SDK (not served here): only the members this app calls.
package com.bytedance.lynx.webview;

import android.util.Log;

/**
 * The TTWebView kernel is never loaded here; the system WebView is in use.
 */
public class TTWebSdk {
    private TTWebSdk() {
    }

    public static boolean isTTWebView() {
        return false;
    }

    public static void onCallMS(String data) {
        Log.d("TTWebSdk", "onCallMS " + data);
    }
}
