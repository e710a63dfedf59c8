// Stand-in for the Baidu mobads ad SDK (not served here): only the members this app calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

/**
 * The SDK's rewarded video screen; the app only checks for it with instanceof.
 */
public class MobRewardVideoActivity extends Activity {
}
