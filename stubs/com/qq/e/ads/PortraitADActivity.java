// Stand-in for the Tencent GDT ad SDK (not served here): only the members this app calls.
package com.qq.e.ads;

import android.app.Activity;

/**
 * One of the SDK's ad screens; the app only checks for it with instanceof.
 */
public class PortraitADActivity extends Activity {
}
