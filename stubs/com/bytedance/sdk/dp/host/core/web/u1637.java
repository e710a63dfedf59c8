// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.web;

import android.webkit.WebChromeClient;

/** The SDK's WebChromeClient base. */
public class u1637 extends WebChromeClient {
}
