/*
 * Reads the "data" string extra of each broadcast and logs it. It hands the extra to
 * TTWebSdk.onCallMS only when TTWebSdk reports a TTWebView; otherwise it just logs.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.lynx.webview.TTWebSdk;

/**
 * Passes the broadcast's data to TTWebView.
 */
public class TTWebReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// getStringExtra returns null when the extra is absent, and that null is logged and passed
		// on.
		String data = intent.getStringExtra("data");
		LogUtil.i("TTWebReceiver", "Receiver data is " + data);
		if (TTWebSdk.isTTWebView()) {
			TTWebSdk.onCallMS(data);
			LogUtil.i("TTWebReceiver", "on call MS " + data);
		} else {
			LogUtil.i("TTWebReceiver", "Not load TTWebview");
		}
	}
}
