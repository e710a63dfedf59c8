/*
 * Pausable one-shot delay on the main looper that calls one of two listener methods. start posts
 * message 20 (seq 1) or 21 (seq 2) and records the start time. pause removes whichever is queued,
 * keeps its code in pendingMessage and subtracts the elapsed time from remainingDelay. resume
 * re-posts it with what is left and restarts the clock. For example, start with 3000 ms, pause
 * after 1000 ms, then resume: the message fires 2000 ms after resume.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

class DelayedTimer implements Handler.Callback {


    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    private TimerListener listener;

    private long startTime;
    private long remainingDelay;
    /**
     * 0 means pause is holding nothing; otherwise it holds the message code (20 or 21) that resume
     * re-posts.
     */
    private int pendingMessage = 0;

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 20) {
            // Also drops any other queued copy, so two starts with the same seq call the listener
            // once.
            handler.removeMessages(20);
            if (listener != null) {
                listener.onFirstFire();
            }

        } else if (msg.what == 21) {
            handler.removeMessages(21);
            if (listener != null) {
                listener.onSecondFire();
            }
        }
        return true;
    }

    /**
     * 开始/恢复
     */
    public void resume() {
        startTime = SystemClock.uptimeMillis();

        long delay = remainingDelay;
        // A pause after the deadline can leave a negative remainder; it is clamped so the message
        // posts at once.
        if (remainingDelay < 0) {
            delay = 0;
        }

        if (pendingMessage == 21) {
            handler.sendEmptyMessageDelayed(21, delay);
        } else if (pendingMessage == 20) {
            handler.sendEmptyMessageDelayed(20, delay);
        }

        // Cleared so a second resume without a pause in between posts nothing.
        pendingMessage = 0;
    }

    public void reset() {
        pendingMessage = 0;
        startTime = 0;
        remainingDelay = 0;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPending() {
        return pendingMessage != 0;
    }

    public void release() {
        reset();
        listener = null;
    }

    /**
     * A seq other than 1 or 2 posts nothing but still stores the listener and the delay.
     */
    public void start(TimerListener listener, int seq, int delay) {
        this.listener = listener;

        startTime = SystemClock.uptimeMillis();
        remainingDelay = delay;
        if (seq == 1) {
            handler.sendEmptyMessageDelayed(20, delay);
        } else if (seq == 2) {
            handler.sendEmptyMessageDelayed(21, delay);
        }
    }

    public void pause() {
        if (handler.hasMessages(20)) {
            handler.removeMessages(20);
            pendingMessage = 20;

            long now = SystemClock.uptimeMillis();
            // Elapsed time counts from the last start or resume, so repeated pause/resume cycles
            // keep shrinking the same remainder.
            remainingDelay -= (now - startTime);
        } else if (handler.hasMessages(21)) {
            handler.removeMessages(21);
            pendingMessage = 21;

            long now = SystemClock.uptimeMillis();
            remainingDelay -= (now - startTime);
        }
    }

    interface TimerListener {
        void onFirstFire();

        void onSecondFire();
    }
}
