/*
 * Strategy holder that, after base setup, posts a log entry and a notifyListener(false) call to
 * the main looper, so listeners are notified only after the constructor returns.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class NetworkManager extends NetStrategyBase {
    public NetworkManager(ITNCDepend tncDepend) {
        super(tncDepend);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TNCLog.log("InitializeStrategy", "InitializeHandler", "strategy trigger ");
                notifyListener(false);
            }
        });
    }
}
