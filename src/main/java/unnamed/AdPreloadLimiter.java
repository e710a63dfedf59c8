/*
 * Gates ad preloading with two static flags: a load starts only for sdk 1, only while none is in
 * flight, and only while fewer than ten have been started; a successful result is handed to
 * AccountManager2.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告预加载锁
 */
public class AdPreloadLimiter {
    private static AtomicInteger loadCount = new AtomicInteger(0);
    private static AtomicBoolean loading = new AtomicBoolean(false);

    public static void preloadAd(int sdk) {
        if (sdk != 1) {
            return;
        }

        if (loading.get()) {
            return;
        }

        // The count is never reset, so with count 9 a load still starts (making 10), and every
        // later call returns here.
        if (loadCount.get() > 9) {
            // 最多发起10次加载
            return;
        }

        loadCount.incrementAndGet();
        loading.set(true);

        AdLoader.load(new ResultCallback5<AdResult>() {
            @Override
            public void onSuccess(AdResult response) {
                loading.set(false);
                AccountManager2.getInstance().setAdResult(response);
            }

            @Override
            public void onError(int code, String msg, @Nullable AdResult extra) {
                // Cleared on error as well, otherwise no further preload could ever start after a
                // failed load.
                loading.set(false);
            }
        });
    }
}
