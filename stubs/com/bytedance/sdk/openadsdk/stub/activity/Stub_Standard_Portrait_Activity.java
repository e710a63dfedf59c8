// Stand-in for the Pangle ad SDK (openadsdk, not served here): only the members this app calls.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

/**
 * The SDK's portrait ad screen.
 */
public class Stub_Standard_Portrait_Activity extends Activity {
}
