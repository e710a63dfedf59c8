/*
 * Process-wide singleton that owns one background HandlerThread and one Handler for insert-ad
 * timers. Each InsertTimerTask is keyed by its slot's hash id and posts its delayed runnables on
 * this shared handler, so all of its scheduled attempts run on that thread. Callers add or remove
 * tasks by slot, and update a task's show count or show flag by id. The handler also runs a 500 ms
 * message loop that calls tick.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdSlot;

public class InsertTimerManager implements Handler.Callback {
    /**
     * Volatile so that double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile InsertTimerManager sInstance;
    public Map<Integer, InsertTimerTask> insertTimers = new ConcurrentHashMap<>();
    private final HandlerThread timerThread;
    private final Handler handler;

    private InsertTimerManager() {
        this.timerThread = new HandlerThread("InsertTimerThread");
        this.timerThread.start();
        this.handler = new Handler(this.timerThread.getLooper(), this);
        // The first message starts the self-rescheduling loop in handleMessage.
        this.handler.sendEmptyMessage(1);
    }

    public static InsertTimerManager getInstance() {
        if (sInstance == null) {
            synchronized (InsertTimerManager.class) {
                if (sInstance == null) {
                    sInstance = new InsertTimerManager();
                }
            }
        }

        return sInstance;
    }

    // Ticks every 500 ms for as long as the thread lives.
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            this.tick();
        }

        this.handler.sendEmptyMessageDelayed(1, 500L);
        return true;
    }

    private void tick() {
    }

    public void addTimer(AdSlot model) {
        if (model == null) {
            return;
        }

        // Reuses the existing task for the same hash id. A second task would register another
        // event listener and schedule its own attempts.
        InsertTimerTask timer = this.findTimer(model);
        if (timer == null) {
            timer = new InsertTimerTask(this.handler, model);
        }

        this.insertTimers.put(model.getHashId(), timer);
    }

    public InsertTimerTask findTimer(AdSlot model) {
        if (model == null) {
            return null;
        } else {
            return this.insertTimers.get(model.getHashId());
        }
    }

    public InsertTimerTask getTimerById(int id) {
        // Ids of zero or below are treated as absent and give null, so updateCount and setCanShow
        // ignore them.
        return id > 0 ? this.insertTimers.get(id) : null;
    }

    public void removeTimer(AdSlot model) {
        if (model == null) {
            return;
        }

        // Removing the task releases it, which unregisters its listener and cancels its pending
        // runnables on the shared handler.
        InsertTimerTask timer = this.insertTimers.remove(model.getHashId());
        if (timer != null) {
            timer.release();
        }
    }

    /**
     * Ids with no registered task are ignored silently.
     */
    public void updateCount(int id, boolean increase) {
        InsertTimerTask timer = this.getTimerById(id);
        if (timer == null) {
            return;
        }

        timer.updateCount(increase);
    }

    public void setCanShow(int id, boolean canShow) {
        InsertTimerTask timer = this.getTimerById(id);
        if (timer == null) {
            return;
        }

        timer.setCanShow(canShow);
    }
}
