// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.web;

import android.webkit.WebViewClient;

/** The SDK's WebViewClient base. */
public class u117e extends WebViewClient {
}
