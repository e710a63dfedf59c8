/*
 * Keeps one interstitial or full-screen ad loaded and gives each show request at most one final
 * callback. Three flags drive it: loading blocks a second load, loadSuccess marks a cached ad not
 * yet shown, and showWhenCached marks a show request waiting on a load. Every load replaces ad
 * first, and its callbacks compare against ad so that a superseded load changes nothing. closed
 * and fail give the listener its last callback and clear it, and a load timer, cancelled on
 * success, turns a slow load into fail.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.CountDownTimer
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.garrilix.common.app.AppConstants
import com.garrilix.common.event.RewardEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AdEventListener
import unnamed.AdReporter
import unnamed.Analytics
import unnamed.LogUtil
import unnamed.UserManager
import unnamed.isAliveNullable

/**
 * A GroMore interstitial / full-screen ad for one ad unit, kept loaded ahead of time.
 *
 * Loading starts when the presenter is made and again after each show. [showAd] shows the cached
 * ad at once; when none is ready it loads and shows the ad as soon as it is cached, unless
 * [LOAD_TIME_OUT] passes first: then the request is dropped and the listener hears onAdDismiss.
 * A shown ad reports its eCPM (state "1" shown, "2" clicked) and, when closed, posts
 * RewardEvent(position) for the page and calls onAdClose. With the no-ad switch on nothing is shown
 * and the close comes at once.
 */
abstract class InterFullAdPresenter(protected var activity: Activity) {

    companion object {
        /**
         * 10000 ms. The timer ticks every second, but only its finish does anything.
         */
        const val LOAD_TIME_OUT = 10 * 1000L
    }

    protected abstract val tag: String

    /** The ad unit id, read on every load so a newly saved ad config takes effect. */
    protected abstract fun adUnitId(): String

    /** Ad type label of the eCPM reports (插屏, 全屏...). */
    protected abstract val adTypeName: String

    /**
     * The newest ad requested; callbacks from any older ad compare against it and return.
     */
    private var ad: GMInterstitialFullAd? = null
    /**
     * True from onInterstitialFullCached until that ad is shown or replaced; together with
     * loading, it turns preload into a no-op.
     */
    private var loadSuccess = false
    private var loading = false
    /**
     * Set when showAd finds no ready ad. The next cache event shows the ad at once, while a load
     * failure or timeout turns the request into onAdDismiss.
     */
    private var showWhenCached = false
    private var position = 0
    private var listener: AdEventListener? = null
    private var loadTimer: CountDownTimer? = null
    /**
     * Captured at each show for lastShowEcpm.
     */
    private var shownEcpm: GMAdEcpmInfo? = null
    private val reporter = AdReporter()

    private val configCallback = GMSettingConfigCallback { loadInterFullAd() }

    protected fun preload() {
        // For example, a showAd during an in-flight load only waits: preload returns here, and the
        // pending load's cache callback does the showing.
        if (loading || loadSuccess) {
            return
        }
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInterFullAd()
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    private fun loadInterFullAd() {
        loading = true
        // The unit id and the current activity are read at each load, so a showAd from another
        // page loads with that page.
        val newAd = GMInterstitialFullAd(activity, adUnitId())
        ad = newAd
        val slot = GMAdSlotInterstitialFull.Builder()
            .setImageAdSize(600, 600)
            .setVolume(0.5f)
            .setUserID(UserManager.getInstance().userId)
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .build()
        newAd.loadAd(slot, object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                LogUtil.d(tag, "onInterstitialFullAdLoad")
            }

            override fun onInterstitialFullCached() {
                // A load that a newer one has replaced is ignored here, and likewise on failure.
                if (ad !== newAd) {
                    return
                }
                loading = false
                loadSuccess = true
                // Cancelling before the show keeps a running timer from firing onAdDismiss after
                // the ad has arrived.
                cancelLoadTimer()
                LogUtil.d(tag, "onInterstitialFullCached showWhenCached = $showWhenCached")
                if (showWhenCached) {
                    showWhenCached = false
                    showCached()
                }
            }

            override fun onInterstitialFullLoadFail(adError: AdError) {
                if (ad !== newAd) {
                    return
                }
                loading = false
                loadSuccess = false
                LogUtil.w(tag, "onInterstitialFullLoadFail ${adError.code} ${adError.message}")
                // A failed background preload stays silent; the next showAd tries again.
                if (showWhenCached) {
                    fail()
                }
            }
        })
    }

    /**
     * Shows the ad for [position]; [listener] (may be null: the page then listens for
     * RewardEvent) hears show, close, or dismiss when no ad could be shown.
     */
    fun showAd(position: Int, listener: AdEventListener?, activity: Activity) {
        // All three are overwritten on each call, so a second showAd before the first ends takes
        // over the first call's listener and position.
        this.activity = activity
        this.position = position
        this.listener = listener
        if (AppConstants.instance.isAdHidden()) {
            // With ads switched off, the page still gets RewardEvent and onAdClose at once, as if
            // an ad had closed.
            closed()
            return
        }
        // Both must hold; a cached flag whose ad reports not ready falls through and loads afresh.
        if (loadSuccess && ad?.isReady == true) {
            showCached()
            return
        }
        // Clearing the flag lets preload's guard pass when no load is running, for example when
        // loadSuccess is true but isReady is false.
        loadSuccess = false
        showWhenCached = true
        // Started before the load, so the ten seconds also cover any wait for the SDK's config.
        startLoadTimer()
        preload()
    }

    private fun showCached() {
        val current = ad ?: return
        if (!activity.isAliveNullable()) {
            return
        }
        // Each cached ad is shown only once; clearing the flag lets the preload that follows a
        // close or a failed show load the next one.
        loadSuccess = false
        current.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() {
                shownEcpm = current.showEcpm
                report(current, "1")
                // position also becomes the event's value and the report's module field.
                Analytics.getInstance().onEvent(AppConstants.instance, "count_inter_full_show", position.toString())
                listener?.onAdShow()
            }

            override fun onInterstitialFullShowFail(adError: AdError) {
                LogUtil.w(tag, "onInterstitialFullShowFail ${adError.message}")
                fail()
                // After a failed show the listener hears onAdDismiss, and a fresh ad starts
                // loading.
                preload()
            }

            override fun onInterstitialFullClick() {
                report(current, "2")
            }

            override fun onInterstitialFullClosed() {
                closed()
                // Closing triggers the next preload, which keeps an ad ready for the next show.
                preload()
            }
        })
        current.showAd(activity)
    }

    /** Network and eCPM of the ad last shown; null before the first show. */
    fun lastShowEcpm(): GMAdEcpmInfo? = shownEcpm

    private fun report(shown: GMInterstitialFullAd, state: String) {
        val ecpm = shown.showEcpm ?: return
        // Networks not listed here return without a report; the gdt and ks branches also match a
        // second code each.
        val source = when {
            "pangle" == ecpm.adNetworkPlatformName -> "穿山甲"
            "gdt" == ecpm.adNetworkPlatformName || "754" == ecpm.adNetworkPlatformName -> "广点通"
            "ks" == ecpm.adNetworkPlatformName || "904" == ecpm.adNetworkPlatformName -> "快手"
            "baidu" == ecpm.adNetworkPlatformName -> "百度"
            else -> return
        }
        reporter.report(ecpm.adNetworkRitId, source, adTypeName, state, ecpm.preEcpm, position.toString(), ecpm.requestId)
    }

    private fun closed() {
        // Posted even when no listener was given, so a page can react through the event bus alone.
        EventBus.getDefault().post(RewardEvent(position))
        // The listener is cleared before it is called, so a new showAd made from inside onAdClose
        // keeps its own listener.
        val l = listener
        listener = null
        l?.onAdClose()
    }

    private fun fail() {
        // With the waiting request dropped, a later cache event only sets loadSuccess and shows
        // nothing.
        showWhenCached = false
        cancelLoadTimer()
        val l = listener
        listener = null
        l?.onAdDismiss()
    }

    private fun startLoadTimer() {
        cancelLoadTimer()
        loadTimer = object : CountDownTimer(LOAD_TIME_OUT, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // The ad did not arrive in time: the page goes on without it; a late ad stays cached
            // for the next request.
            override fun onFinish() {
                // Cleared first, so the cancelLoadTimer inside fail finds no timer left to cancel.
                loadTimer = null
                LogUtil.w(tag, "load time out position = $position")
                Analytics.getInstance().onEvent(AppConstants.instance, "count_inter_full_time_out", position.toString())
                fail()
            }
        }.start()
    }

    private fun cancelLoadTimer() {
        loadTimer?.cancel()
        loadTimer = null
    }

    fun onDestroy() {
        // Unregisters the callback preload may have registered, stops the timer and frees the ad;
        // resetting the flags lets a later preload start over.
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
        cancelLoadTimer()
        ad?.destroy()
        ad = null
        loadSuccess = false
        loading = false
    }
}
