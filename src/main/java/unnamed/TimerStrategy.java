/*
 * Notifies listeners with false when a main-thread timer fires at least three hours after
 * lastFocusTime, and with true when the app comes back to the foreground. Foreground state comes
 * from lifecycle callbacks registered in the constructor, which count started minus stopped
 * activities. Every reschedule first cancels whatever is pending, so at most one timer message
 * waits at a time.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

/**
 * 定时（约三小时）触发后台策略，应用从后台切回前台时触发前台策略
 */
public class TimerStrategy extends NetStrategyBase {

    /**
     * Runs on the main thread, and any message reaching it counts as the timer expiring.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TNCLog.log("TimerStrategy", "timerHandler", "strategy trigger timer false");
            onTimerExpired();
        }
    };

    public TimerStrategy(ITNCDepend depend) {
        super(depend);
        registerLifecycleCallbacks();
        scheduleTimer();
    }

    /**
     * Field initializers run before the constructor body, so this is zero before the callbacks are
     * registered.
     */
    private int activeCount = 0;
    private boolean inBackground = false;

    /**
     * Assigned only here, at construction.
     */
    private long lastFocusTime = System.currentTimeMillis();

    private void onAppReenter() {
        TNCLog.log("TimerStrategy", "appReenter", "strategy trigger focus true");
        cancelTimer();
        notifyListener(true);
        scheduleTimer();
    }

    private void onTimerExpired() {
        // The first firing comes 10801000 ms after construction, which is at least 10800000, so
        // the check passes. If the check fails, the timer is not rescheduled.
        if (System.currentTimeMillis() - lastFocusTime >= 10800000L) {
            notifyListener(false);
            scheduleTimer();
        }
    }

    private void registerLifecycleCallbacks() {
        Context context = depend.getContext();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activeCount++;
                // Only the first start after every activity has stopped counts as a return.
                if (inBackground) {
                    onAppReenter();
                    inBackground = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activeCount--;
                // For example, one started activity stopping takes the count from 1 to 0 and marks
                // the app as backgrounded.
                inBackground = activeCount == 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void scheduleTimer() {
        cancelTimer();
        // The delay is one second longer than the threshold in onTimerExpired.
        timerHandler.sendEmptyMessageDelayed(1, 10801000L);
    }

    private void cancelTimer() {
        // Passing null removes every pending message and callback on this handler.
        timerHandler.removeCallbacksAndMessages(null);
    }
}
