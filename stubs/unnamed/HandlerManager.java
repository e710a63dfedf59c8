// Stand-in for APM Insight's shared worker handler (not served here): one background thread.
package unnamed;

import android.os.Handler;

public final class HandlerManager {

    private static final HandlerManager INSTANCE = new HandlerManager();

    private final Handler handler;

    private HandlerManager() {
        NamedHandlerThread thread = new NamedHandlerThread("apm-report");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static HandlerManager getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
