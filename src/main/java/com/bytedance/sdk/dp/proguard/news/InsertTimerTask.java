/*
 * Schedules repeated attempts to show an insert ad for one slot on the handler it is given. The
 * constructor registers for ad-loaded events and posts the first attempt after the configured
 * delay. A value of -1 disables the task for good. Each attempt asks BannerManager for a ready ad.
 * If there is none, it cancels its timers, requests a load, and waits for an AdLoadedEvent with
 * the same code id to try again. If there is one, it sends a ShowInsertAdEvent. Both the event's
 * callback and the ad's dismiss callback schedule the next loop attempt.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;

import com.bytedance.sdk.dp.proguard.event.AdLoadedEvent;
import com.bytedance.sdk.dp.proguard.event.ShowInsertAdEvent;
import com.bytedance.sdk.dp.utils.LG;

import unnamed.AdContract;
import unnamed.AdSlot;
import unnamed.BannerManager;
import unnamed.ConfigManager;
import unnamed.EventBase;
import unnamed.EventListener2;
import unnamed.NetworkListenerHub;

class InsertTimerTask {
    private final AdSlot adModel;
    private final Handler handler;
    /**
     * Kept at zero or above by updateCount. A positive count lets attempts through even when
     * canShow is false.
     */
    private int showCount;
    /**
     * Cleared only when the initial delay is -1, and never set again. After that, every attempt
     * and loop returns at once.
     */
    private boolean enabled = true;
    /**
     * True only between a load request and a matching AdLoadedEvent. It stops unrelated load
     * events from triggering attempts.
     */
    private boolean waitingForAd = false;
    private boolean canShow = true;
    // Retries showing once the ad that was requested for this slot has loaded.
    private final EventListener2 adListener = new EventListener2() {
        @Override
        public void onEvent(EventBase event) {
            if (event instanceof AdLoadedEvent) {
                AdLoadedEvent evt = (AdLoadedEvent) event;
                String slotId = evt.getCodeId();
                // Matching is by code id, not hash id, so every waiting task that shares this code
                // id retries on the same event.
                if (slotId != null && adModel != null && slotId.equals(adModel.getCodeId()) &&
                        InsertTimerTask.this.waitingForAd) {
                    InsertTimerTask.this.waitingForAd = false;
                    // Both pending runnables are cancelled so this retry does not run alongside an
                    // attempt that was already queued.
                    handler.removeCallbacks(InsertTimerTask.this.loopRunnable);
                    handler.removeCallbacks(InsertTimerTask.this.showRunnable);
                    InsertTimerTask.this.tryShowAd();
                }
            }

        }
    };
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            InsertTimerTask.this.tryShowAd();
        }
    };
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            InsertTimerTask.this.tryShowAd();
        }
    };

    InsertTimerTask(Handler handler, AdSlot model) {
        this.handler = handler;
        this.adModel = model;
        NetworkListenerHub.getInstance().register(this.adListener);
        this.scheduleInitial();
    }

    private void scheduleInitial() {
        // The value is in seconds. For example, 5 posts the first attempt 5000 ms later, and -1
        // disables the task instead.
        int awakeTime = ConfigManager.getInstance().getMaxCount();
        LG.d("InsertTimerTask", "news interaction awake: " + awakeTime);
        if (awakeTime == -1) {
            this.enabled = false;
        } else {
            // Removing before posting keeps at most one showRunnable pending.
            this.handler.removeCallbacks(this.showRunnable);
            this.handler.postDelayed(this.showRunnable, (long) awakeTime * 1000L);
        }
    }

    private void scheduleLoop() {
        if (!this.enabled) {
            return;
        }

        LG.d("InsertTimerTask",
                "news interaction loop: " + ConfigManager.getInstance().isLoopEnabled());
        LG.d("InsertTimerTask",
                "news interaction loop: " + ConfigManager.getInstance().getRefreshInterval());
        // The interval is clamped at zero. For example, 30 posts the next attempt 30000 ms later,
        // and a negative value posts it with no delay. When looping is off, the pending loop is
        // cancelled and no further attempt is scheduled from here.
        if (ConfigManager.getInstance().isLoopEnabled()) {
            int refreshInterval =
                    Math.max(ConfigManager.getInstance().getRefreshInterval(), 0);
            this.handler.removeCallbacks(this.loopRunnable);
            this.handler.postDelayed(this.loopRunnable, (long) refreshInterval * 1000L);
        } else {
            this.handler.removeCallbacks(this.loopRunnable);
        }
    }

    private void tryShowAd() {
        if (!this.enabled) {
            return;
        }

        // With canShow false and a count of 0, the attempt is skipped and only the loop is
        // rescheduled.
        if (this.canShow || this.showCount > 0) {
            final AdContract model = BannerManager.getInstance().getAd(this.adModel);
            if (model == null) {
                // Both timers are cancelled, so the next attempt comes only from a matching
                // AdLoadedEvent.
                this.waitingForAd = true;
                this.handler.removeCallbacks(this.loopRunnable);
                this.handler.removeCallbacks(this.showRunnable);
                BannerManager.getInstance().loadAd(this.adModel, 0);
            } else {
                this.waitingForAd = false;
                model.setInteractionListener(new AdContract.InteractionListener() {
                    @Override
                    public void onShow(AdContract video) {
                        LG.d("InsertTimerTask", "onSkippedVideo");
                    }

                    @Override
                    public void onComplete(AdContract video) {
                        LG.d("InsertTimerTask", "onVideoComplete");
                    }

                    @Override
                    public void onClose(AdContract video) {
                        LG.d("InsertTimerTask", "onAdVideoBarClick");
                    }

                    @Override
                    public void onSkip(AdContract video) {
                        LG.d("InsertTimerTask", "onAdShow");
                    }

                    @Override
                    public void onDismiss(AdContract video) {
                        LG.d("InsertTimerTask", "onAdClose");
                        // Dismissal schedules the next loop. scheduleLoop removes before posting,
                        // so this path and the event callback leave only one loop pending.
                        InsertTimerTask.this.scheduleLoop();
                    }
                });
                ShowInsertAdEvent audit = new ShowInsertAdEvent();
                audit.setHashId(this.adModel.getHashId());
                audit.setCodeId(this.adModel.getCodeId());
                audit.setAd(model);
                audit.setCallback(new Runnable() {
                    @Override
                    public void run() {
                        InsertTimerTask.this.scheduleLoop();
                    }
                });
                audit.send();
            }
        } else {
            LG.d("InsertTimerTask", "not can show result: " + this.canShow + ", " + this.showCount);
            this.scheduleLoop();
        }
    }

    /**
     * Must be called when the task is dropped, or the hub keeps the listener registered and the
     * handler may still run its runnables.
     */
    public void release() {
        NetworkListenerHub.getInstance().unregister(this.adListener);
        this.handler.removeCallbacks(this.loopRunnable);
        this.handler.removeCallbacks(this.showRunnable);
    }

    /**
     * Decrementing at zero leaves the count at 0. For example, 0 then decrease then increase gives
     * 1, not 0.
     */
    public void updateCount(boolean increase) {
        if (increase) {
            ++this.showCount;
        } else {
            --this.showCount;
        }

        if (this.showCount < 0) {
            this.showCount = 0;
        }

    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }
}
