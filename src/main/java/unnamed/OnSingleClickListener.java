/*
 * Subclasses implement onSingleClick, and the final onClick filters taps by time before calling
 * it.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops repeated clicks: a click within 500 ms of the last accepted one on the
 * same listener is ignored.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500L;

    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the gap. For example,
        // with clicks at 1000, 1300 and 1600 ms, the 1300 click is dropped, and the 1600 click
        // passes because it comes 600 ms after the accepted one.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
