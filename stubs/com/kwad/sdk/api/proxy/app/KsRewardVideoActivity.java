// Stand-in for the Kuaishou ad SDK (kwad, not served here): only the members this app calls.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

/**
 * One of the SDK's ad screens; the app only checks for it with instanceof.
 */
public class KsRewardVideoActivity extends Activity {
}
