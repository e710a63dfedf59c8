/*
 * Drives one mediated rewarded-video ad for an Android activity: it preloads an ad when
 * constructed, plays it on request, and turns the SDK callbacks into app events that grant a
 * reward. A show request either plays the ready ad or shows a loading dialog and starts a fresh
 * load. That load's cache callback plays the ad only while the loading flag is set. Rewards go out
 * through dispatchRewardCallback, which routes on callBackType and on the position, task id and
 * device id saved by setPosition, so those should be set before the reward fires. Three countdown
 * timers bound loading, showing and reward verification, and shows, clicks and finished watches
 * are reported per ad network with a label chosen by setModuleType.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.ArticleRewardEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.ExitAppRedPackEvent
import com.garrilix.common.event.AnswerSignEvent
import com.garrilix.common.event.BrushVideoEvent
import com.garrilix.common.event.CashApplyEvent
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.event.NewUserEvent
import com.garrilix.common.event.PositionEvent
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.common.event.SignRewardEvent
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.event.TaskRewardEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.PresenterLocator
import com.garrilix.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.AddGoldDoubleCallback
import unnamed.AdIdUtils
import unnamed.AdReporter
import unnamed.AdStatistics
import unnamed.AppConfigLoader
import unnamed.Analytics
import unnamed.ResultCallback3
import unnamed.RewardListener
import unnamed.SpHelper
import unnamed.LogUtil
import unnamed.UserManager
import unnamed.isAliveNullable

/**
 * The constructor is private, so instances come only from the companion. The activity is replaced
 * on every showRewardVideo call, and later ad loads and dialogs use the latest one.
 */
class RewardSinglePresenter private constructor(private var activity: Activity) {


    /**
     * The companion is handed the private constructor reference as its factory.
     */
    companion object : PresenterLocator<RewardSinglePresenter, Activity>(::RewardSinglePresenter)


    private val TAG = "RewardSinglePresenter"

    /**
     * Set by each showRewardVideo call. It picks both the report label in setModuleType and the
     * event posted in dispatchRewardCallback.
     */
    private var callBackType: Int = 0
    private var callback: RewardListener? = null
    /**
     * Comes from setPosition, defaulting to 0. It is passed into most reward events and refines
     * the label for callBackType 1000, 2000, 5000 and 21000.
     */
    private var position: Int = 0
    /**
     * Counts load attempts in the current chain. loadAd increments it, and successful load or
     * cache callbacks reset it to 0. After the third failure, onRewardVideoLoadFail stops
     * retrying.
     */
    private var loadTryCount: Int = 0
    /**
     * Replaced by each loadRewardAd call. Load callbacks compare against it by identity, so
     * nulling or replacing it silences any load still in flight.
     */
    private var rewardAd: GMRewardAd? = null
    /**
     * True once the current ad has loaded or cached. It goes back to false when the ad is shown,
     * when a load fails, or when a timer fires. showRewardAd3 only plays the ad while this is true
     * and the ad reports ready.
     */
    private var loadSuccess: Boolean = false
    private var moduleType = ""
    private var loadingDialog: LoadingDialog? = null
    private var timeOutTimer: CountDownTimer? = null
    private var loadingTimer: CountDownTimer? = null
    private var showTimer: CountDownTimer? = null
    /**
     * True while a show request is waiting for an ad. onRewardVideoCached checks it to decide
     * whether to play the ad right away or only keep it cached.
     */
    private var loading: Boolean = false
    /**
     * Set only when dispatchRewardCallback actually delivers a reward, and cleared by each
     * showRewardVideo call. It stops the verify, close and timeout paths from delivering the same
     * reward twice.
     */
    private var verifyDone: Boolean = false
    /**
     * Read only when the loading timer fires. While true, the user gets a wait toast and loading
     * stays true, so a late cache still plays the ad.
     */
    private var forceShow = false
    private var reporter: AdReporter? = null
    /**
     * Reset for each show request so that onRewardedAdShow reports a show only once per request.
     */
    private var hasShownAd: Boolean = false
    /**
     * Counts not-ready passes through showRewardAd3 for one request. Reset to 0 by
     * showRewardVideo.
     */
    private var retryCount: Int = 0
    /**
     * The last pangle requestId reported as shown. It survives across show requests, so the same
     * request id is never reported twice.
     */
    private var requestId: String = ""
    private var taskId = ""
    private var deviceId = ""

    // isRewardVerify 为true 回调
    private var isRewardVerify = false

    /**
     * Picks the "old" or "new" label for analytics events. It is refreshed from AdIdUtils on each
     * show request.
     */
    private var isOldUser = false

    /**
     * A single callback instance is kept in this field. That lets loadAd register it and onDestroy
     * unregister that same object.
     */
    private val configCallback = GMSettingConfigCallback {
        loadAdFromConfig()
    }

    init {
        // Starts a preload right away, so the first show request can find a cached ad.
        loadAd()
    }

    // 广告展示最长加载时长
    private fun startShowTimeOut() {
        // Only one show timer runs at a time. A second start while one is pending does nothing.
        if (showTimer != null) {
            return
        }
        LogUtil.d(TAG, "Video startShowTimeOut")
        // Started after showRewardAd for every platform except id 7. onRewardedAdShow cancels it,
        // so it only fires when no show callback arrives within 20 seconds.
        showTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            // Treats the ad as failed. It clears loadSuccess and loading so the pending request is
            // dropped, then starts a new preload.
            override fun onFinish() {
                cancelShowTimer()
                Analytics.getInstance()
                    .onEvent(AppConstants.instance, "count_reward_video_time_out", if (isOldUser) "old" else "new")
                loadSuccess = false
                loading = false
                dismissDialog()

                loadAd()
            }
        }
        showTimer?.start()
    }

    private fun startLoadingTimeOut() {
        // Guarded like the show timer, so repeated not-ready passes keep the first 20-second
        // deadline instead of restarting it.
        if (loadingTimer != null) {
            return
        }
        LogUtil.d(TAG, "Video startLoadingTimeOut")
        // onRewardVideoCached cancels this timer when the ad caches. If it fires first, the wait
        // ends as described in onFinish.
        loadingTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // With forceShow set, loading stays true, so a cache arriving later still plays
                // the ad. Otherwise the request is abandoned and a later cache only stores the ad.
                if (forceShow) {
                    ToastUtils.showToast("正在加载视频，请稍等")
                } else {
                    loading = false
                }
                LogUtil.d(TAG, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                // forceShow applies to a single wait, so it is cleared whichever branch ran.
                forceShow = false

                cancelLoadingTimer()
                dismissDialog()
            }
        }
        loadingTimer?.start()
    }

    private fun cancelLoadingTimer() {
        LogUtil.d(TAG, "Video cancelLoadingTimer")
        // Nulling the field after cancelling lets the start method's guard create a new timer next
        // time.
        loadingTimer?.cancel()
        loadingTimer = null
    }

    private fun cancelShowTimer() {
        LogUtil.d(TAG, "Video cancelShowTimer")
        showTimer?.cancel()
        showTimer = null
    }


    /**
     * Builds the reporter on first use and sends every report under the rewarded-video ad type.
     * The current moduleType is attached. Callers pass state "1" on show, "2" on click and "3"
     * after a reward dispatch.
     */
    private fun reportAd(codeId: String, source: String, state: String, preEcpm: String, requestId: String) {
        if (reporter == null) {
            reporter = AdReporter()
        }
        reporter?.report(codeId, source, "激励视频", state, preEcpm, moduleType, requestId)
    }

    /**
     * Sends state "3" for the ad that is showing. It runs right after a reward dispatch on the
     * verify and close paths. The four platform checks are independent of each other.
     */
    private fun reportVideoWatchFinish() {
        val showEcpm = rewardAd?.showEcpm
        if (showEcpm != null) {
            LogUtil.w(TAG, "adReportVideoWatchFinish adReport click id = ${rewardAd?.adNetworkPlatformId}")
            if ("pangle" == showEcpm.adNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "穿山甲", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            // The gdt branch also matches platform name "754" or custom name "ADylh". The ks
            // branch likewise accepts "904" or "ADks".
            if ("gdt" == showEcpm.adNetworkPlatformName || "754" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "广点通", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("ks" == showEcpm.adNetworkPlatformName || "904" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "快手", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("baidu" == showEcpm.adNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "百度", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
        }
    }

    /**
     * Runs only on the 30-second timeout path, before the fallback dispatch. It sends state "1"
     * using the ad's own network rit id, and only when that id is non-empty and showEcpm exists.
     */
    private fun reportEcpm() {
        val showEcpm = rewardAd?.showEcpm
        if (showEcpm != null) {
            if (!TextUtils.isEmpty(rewardAd?.adNetworkRitId)) {
                val adNetworkRitId: String = rewardAd?.adNetworkRitId ?: ""
                reportAd(adNetworkRitId, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
            }
        }
    }

    /**
     * 弹窗 Loading
     */
    private fun showLoadingDialog() {
        LogUtil.d(TAG, "initDialog show 0")
        // A dialog needs a live window, so nothing is shown for a dead activity.
        if (!activity.isAliveNullable()) {
            return
        }

        // Dismissing first means at most one dialog is ever held. The show-fail path relies on
        // this when it replaces the dialog.
        dismissDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()
        LogUtil.d(TAG, "initDialog show 1")

    }

    private fun dismissDialog() {
        // Safe to call with no dialog; the dismiss is skipped by the null-safe call.
        loadingDialog?.dismissDialog()
        loadingDialog = null
        LogUtil.d(TAG, "shutDialog onDismiss")
    }


    /**
     * 30秒未回调 onRewardVerify 时默认走奖励回调
     */
    private fun startTimeOut() {
        // Only one verification timer runs at a time. onRewardedAdShow cancels it for ks-matched
        // ads.
        if (timeOutTimer != null) {
            return
        }
        LogUtil.d(TAG, "Video startTimeOut")
        // Started after showRewardAd only for platform id 7, whose reward is normally delivered
        // from onRewardVerify.
        timeOutTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // Drops the current ad state and starts a new preload before deciding about the
                // reward.
                loadSuccess = false
                loading = false
                loadAd()
                // If no reward was delivered yet, it falls back to dispatchRewardCallback. That
                // call still grants nothing unless onRewardVerify set isRewardVerify; otherwise it
                // only posts a PositionEvent.
                if (!isRewardVerified()) {
                    reportEcpm()
                    dispatchRewardCallback()
                }

                dismissDialog()
                cancelTimeOutTimer()

            }
        }
        timeOutTimer?.start()
    }

    private fun cancelTimeOutTimer() {
        LogUtil.d(TAG, "Video cancelTimerOut")
        timeOutTimer?.cancel()
        timeOutTimer = null
    }


    /**
     * 广告展示
     */
    private fun showRewardAd3() {

        // With a dead activity the ad cannot be shown. Clearing loadSuccess makes the next request
        // take the load path.
        if (!activity.isAliveNullable()) {
            LogUtil.w(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }

        AdStatistics.recordShow()

        // Both flags are set before the ready check, so they are raised even when the ad still has
        // to load. dispatchRewardCallback clears only the playing flag.
        AppConstants.instance.setRewardPlaying(true)
        AppConstants.instance.setRewardShowing(true)

        isOldUser = AdIdUtils.isOldUser()

        moduleType = ""
        AppConstants.instance.setAdShowType(0)
        // moduleType is recomputed for every request so that reports sent during this show carry
        // the current label.
        setModuleType()

        LogUtil.w(TAG, "showRewardAd loadSuccess = $loadSuccess")
        Log.d(TAG, "showRewardAd TTRewardAd isReady = ${rewardAd?.isReady}")
        // Both loadSuccess and isReady must hold. A loaded but not yet cached ad can have
        // loadSuccess true while isReady is still false.
        if (loadSuccess && rewardAd != null && rewardAd?.isReady == true) {
            LogUtil.d(TAG, "showRewardAd 展示")
            // Captured locally so the listener keeps reporting on the ad it was attached to, even
            // if the field is later replaced.
            val ad = rewardAd ?: return
            ad.setRewardAdListener(object : GMRewardedAdListener {

                /**
                 * 广告展示回调
                 */
                override fun onRewardedAdShow() {
                    // Each new show starts unverified, so a verification left over from an earlier
                    // ad cannot grant this reward.
                    isRewardVerify = false

                    cancelShowTimer()
                    dismissDialog()
                    Analytics.getInstance()
                        .onEvent(AppConstants.instance, "count_reward_video_load_show", if (isOldUser) "old" else "new")
                    // The shown ad is consumed. Clearing loadSuccess makes the next request load a
                    // fresh ad.
                    loadSuccess = false
                    // A running count of shown videos, kept in shared preferences across sessions.
                    var showTimes = SpHelper.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    ++showTimes
                    SpHelper.putInt("KEY_SHOW_VIDEO_TIMES", showTimes) //统计show视频次数
                    LogUtil.d(TAG, "onRewardedAdShow showTimes = $showTimes")

                    val showEcpm = ad.showEcpm
                    if (showEcpm != null) {
                        LogUtil.d(
                            TAG,
                            "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${showEcpm.reqBiddingType}"
                        )
                        // Show reports go out once per request. The pangle branch is also skipped
                        // when its requestId matches the last one stored.
                        if (!hasShownAd) {

                            hasShownAd = true

                            // 广点通
                            if ("gdt" == showEcpm.adNetworkPlatformName ||
                                "754" == showEcpm.adNetworkPlatformName ||
                                "ADylh" == showEcpm.customAdNetworkPlatformName
                            ) {
                                reportAd(showEcpm.adNetworkRitId, "广点通", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }

                            // 穿山甲，同一 requestId 只上报一次
                            if ("pangle" == showEcpm.adNetworkPlatformName &&
                                (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId)) && (requestId != showEcpm.requestId))
                            ) {
                                LogUtil.d(TAG, "onRewardedAdShow new RequestId = ${showEcpm.requestId}")
                                // For example, the first show with id "A" finds the field empty,
                                // reports, and stores "A". A later show with "A" is skipped, while
                                // one with "B" reports and stores "B".
                                requestId = showEcpm.requestId
                                reportAd(showEcpm.adNetworkRitId, "穿山甲", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }

                            //快手
                            if ("ks" == showEcpm.adNetworkPlatformName || "904" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName
                            ) {
                                // Stops the 30-second verification fallback for ks-matched ads.
                                // That timer is only started for platform id 7.
                                cancelTimeOutTimer()
                                reportAd(showEcpm.adNetworkRitId, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }

                            //百度
                            if ("baidu" == showEcpm.adNetworkPlatformName) {
                                reportAd(showEcpm.adNetworkRitId, "百度", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                        }
                    }

                    AdStatistics.recordShow()
                    // The request is fulfilled, so a later cache must not replay an ad.
                    loading = false
                }

                /**
                 * 广告展示失败回调
                 */
                override fun onRewardedAdShowFail(adError: AdError) {
                    // Setting loading before the reload lets the next cache play the replacement
                    // automatically.
                    loading = true
                    loadAd()
                    dismissDialog()

                    // The old dialog was just dismissed, so the user sees a single fresh loading
                    // dialog while the replacement loads.
                    showLoadingDialog()

                    LogUtil.d(TAG, "onRewardedAdShowFail message = ${adError.message} code ${adError.code}")
                }

                override fun onRewardClick() {
                    LogUtil.d(TAG, "onRewardClick ")
                    LogUtil.w(TAG, "onRewardClick adReport click id = ${ad.adNetworkPlatformId}")

                    val showEcpm = ad.showEcpm
                    if (showEcpm != null) {
                        if ("pangle" == showEcpm.adNetworkPlatformName) {
                            reportAd(showEcpm.adNetworkRitId, "穿山甲", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                        if ("gdt" == showEcpm.adNetworkPlatformName || "754" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
                            reportAd(showEcpm.adNetworkRitId, "广点通", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                        if ("ks" == showEcpm.adNetworkPlatformName || "904" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
                            reportAd(showEcpm.adNetworkRitId, "快手", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                        if ("baidu" == showEcpm.adNetworkPlatformName) {
                            reportAd(showEcpm.adNetworkRitId, "百度", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                    }

                    // A running click counter in shared preferences, incremented once per click
                    // callback.
                    val reward_clock_times: Int = SpHelper.getInt("KEY_REWARD_CLICK_TIMES", 0)
                    SpHelper.putInt("KEY_REWARD_CLICK_TIMES", reward_clock_times + 1) //奖励视频点击次数
                }

                /**
                 * 视频播放完成回调
                 */
                override fun onVideoComplete() {
                    LogUtil.d(TAG, "onVideoComplete")
                }

                /**
                 * 视频渲染失败回调
                 */
                override fun onVideoError() {
                    LogUtil.d(TAG, "onVideoError")
                    // The listener is told about the failure, and the ad object is destroyed so it
                    // is not reused.
                    callback?.onRewardFail("RewardVideoErrorFull")
                    ad.destroy()
                }

                /**
                 * 激励视频触发激励回调
                 * 该方法在用户满足广告激励条件之后回调
                 * 用户满足激励条件后的奖励信息
                 */
                override fun onRewardVerify(rewardItem: RewardItem) {
                    // Marks this show as eligible. dispatchRewardCallback refuses to grant
                    // anything until this is true.
                    isRewardVerify = true

                    LogUtil.d(TAG, "onRewardVerify")
                    // 平台 7 在激励回调时发奖，其余平台在关闭时发奖
                    if (ad.adNetworkPlatformId == 7 && !isRewardVerified()) {
                        // For platform 7 the reward goes out here, and verifyDone then blocks the
                        // 30-second timeout from granting it again.
                        dispatchRewardCallback()
                        reportVideoWatchFinish()
                    }
                }

                /**
                 * 广告关闭回调
                 */
                override fun onRewardedAdClosed() {
                    LogUtil.d(TAG, "onRewardedAdClosed")
                    // Reads the field rather than the captured ad, so the platform check uses
                    // whatever ad the field holds at close time.
                    val closedAd = rewardAd
                    if (closedAd != null) {
                        // Other platforms grant on close. If the user closed before verification,
                        // dispatchRewardCallback only posts a PositionEvent and grants nothing.
                        if (closedAd.adNetworkPlatformId != 7 && !isRewardVerified()) {
                            dispatchRewardCallback()
                            reportVideoWatchFinish()
                        }
                    }
                }

                /**
                 * 跳过视频回调
                 */
                override fun onSkippedVideo() {
                    LogUtil.d(TAG, "onSkippedVideo")
                }

            })

            // The listener is attached before showing, so no early callback is missed.
            ad.showRewardAd(activity)

            if (ad.adNetworkPlatformId == 7) {
                startTimeOut()
            } else {
                startShowTimeOut()
            }

            // The force flag only matters while waiting for a load. The ad is now playing, so it
            // is cleared.
            forceShow = false
            LogUtil.d(
                TAG,
                "showRewardAd " + "adNetworkPlatformId: ${ad.adNetworkPlatformId}" + "   adNetworkRitId：${ad.adNetworkRitId}" + "   preEcpm: ${ad.preEcpm}"
            )
            return
        }

        // Not-ready path: a loading dialog covers the wait until the cache callback calls this
        // method again.
        showLoadingDialog()
        LogUtil.d(TAG, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
        // Nulling the field makes callbacks from any load already in flight ignore themselves.
        // Only the load started below can trigger the show.
        rewardAd = null
        // Because retryCount is reset per request, passes with counts 0 to 3 each start a load.
        // The fifth not-ready pass returns early and leaves the dialog as it is.
        if (retryCount > 3) {
            LogUtil.w(TAG, "---广告加载失败重试次数大于3次---")
            return
        }
        retryCount++
        startLoadingTimeOut()
        // Set before loading so that onRewardVideoCached knows this request is waiting and plays
        // the ad.
        loading = true
        loadAd()
    }

    /**
     * Only the report label depends on this. dispatchRewardCallback picks events from its own list
     * of types: for example, 15000 gets a label but posts no event, and 9000 posts an event with
     * an empty label.
     */
    private fun setModuleType() {
        moduleType = ""
        when (callBackType) {
            1000 -> {
                if (position == EventCodes.CARD_FLIP) {
                    moduleType = "翻牌"
                }
            }

            1005 -> {
                moduleType = "答题首页签到"
            }

            1006 -> {
                moduleType = "答题首页免费能量"
            }

            1007 -> {
                moduleType = "答题申请提现"
            }

            1014 -> {
                moduleType = "我的钱包申请提现"
            }

            2000 -> {
                moduleType = "通用金币翻倍"

                // Position can override the generic double label. Any other position keeps the
                // 2000 default.
                when (position) {
                    EventCodes.NEW_USER_DOUBLE -> {
                        moduleType = "新人好礼翻倍"
                    }
                    1081 -> {
                        moduleType = "红包雨结果翻倍"
                    }
                    EventCodes.GOLD_DOUBLE_OFF -> {
                        moduleType = "通用金币未翻倍关闭"
                    }
                }
            }

            4000 -> {
                moduleType = "猜成语"

            }

            5000 -> {
                // Type 5000 has no default, so a position not listed here leaves the label empty.
                when (position) {
                    EventCodes.CASH_PAGE -> {
                        moduleType = "提现界面"
                    }
                    EventCodes.CASH_PAGE_2 -> {
                        moduleType = "提现界面"
                    }
                    EventCodes.CRAZY_QUIZ_KING -> {
                        moduleType = "疯狂答题王"
                    }
                    EventCodes.IDIOM_QUICK_GOLD -> {
                        moduleType = "猜成语赚钱快"
                    }
                    EventCodes.ADVANCED_SIGN -> {
                        moduleType = "高级签到"
                    }
                    EventCodes.HOME_FLOAT_RED -> {
                        moduleType = "首页漂浮红包"
                    }
                    EventCodes.HUNDRED_YUAN -> {
                        moduleType = "百元现金天天领"
                    }
                    EventCodes.RANDOM_CASH_DIALOG -> {
                        moduleType = "随机提现弹窗"
                    }
                    EventCodes.CASH_TASK_DIALOG -> {
                        moduleType = "提现激励视频任务弹窗"
                    }
                    EventCodes.CASH_BANNER -> {
                        moduleType = "提现界面随机提现banner"
                    }
                    EventCodes.CASH_SIGN -> {
                        moduleType = "提现界面随机提现签到"
                    }
                    EventCodes.THOUSAND_FREE3 -> {
                        moduleType = "千元闯关看广告免3关"
                    }
                    EventCodes.ZERO_RED_DOUBLE -> {
                        moduleType = "零门槛红包翻倍"
                    }
                    EventCodes.DRAW_ENERGY_DOUBLE -> {
                        moduleType = "抽道具能量翻倍"
                    }
                    EventCodes.DRAW_BUTTON -> {
                        moduleType = "抽道具抽奖按钮"
                    }
                    EventCodes.THOUSAND_SIGN -> {
                        moduleType = "千元闯关签到"
                    }
                    EventCodes.THOUSAND_QUIZ_RED -> {
                        moduleType = "千元闯关答题过关红包"
                    }
                    EventCodes.CLASSIC_QUIZ_RED -> {
                        moduleType = "经典答题过关红包"
                    }
                    EventCodes.FAST_CASH_DIALOG -> {
                        moduleType = "极速提现弹窗"
                    }
                    EventCodes.RED_RAIN_HOME -> {
                        moduleType = "红包雨首页任务"
                    }
                }
            }

            7000 -> {
                moduleType = "流量兑换"

            }

            11000 -> {
                moduleType = "新人好礼"

            }

            14000 -> {
                moduleType = "红包雨界面"

            }

            15000 -> {
                moduleType = "随机红包任务"

            }

            16000 -> {
                moduleType = "刷视频翻倍领取"

            }

            17000 -> {
                moduleType = "退出App红包"

            }

            19000 -> {
                moduleType = "随机红包任务"
            }

            20010 -> {
                moduleType = "7天签到提现"
            }

            20080 -> {
                moduleType = "抽现金大奖幸运礼包"
            }

            20081 -> {
                moduleType = "抽现金大奖添加次数"
            }

            21000 -> {

                // Type 21000 has no default either. Only these three positions get a label.
                when (position) {
                    YunDongEvent.POSITION_RED -> {
                        moduleType = "手气红包"
                    }
                    YunDongEvent.POSITION_STEP -> {
                        moduleType = "步数兑换红包"
                    }
                    YunDongEvent.POSITION_MONEY_RED -> {
                        moduleType = "零门槛红包"
                    }
                }
            }

            22000 -> {
                moduleType = "红包群界面"

            }

            23000 -> {
                moduleType = "零门槛红包"
            }

            23001 -> {
                moduleType = "零门槛红包翻倍"
            }
        }

        Log.d(TAG, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * Every load goes through the SDK config check. Without config it defers to the registered
     * callback, which calls loadRewardAd through loadAdFromConfig.
     */
    private fun loadAd() {
        // Counted before the config check, so deferred loads are counted too.
        loadTryCount++

        //判断config配置是否可以拉取广告，调用sdk广告api的前提。
        if (GMMediationAdSdk.configLoadSuccess()) {
            // 当前config配置存在，直接加载广告
            LogUtil.d(TAG, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            //当前config配置不存在，调用registerConfigCallback，等待config加载成功，再加载广告
            LogUtil.d(TAG, "load ad 当前config配置不存在，正在请求config配置....")
            // The same callback object is registered on each deferred call.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }



    /**
     * 加载广告
     */
    private fun loadRewardAd() {
        // Each call creates a new ad object and overwrites the field. Whatever ad was held before
        // is simply dropped from the field.
        rewardAd = GMRewardAd(activity, AdIdUtils.getRewardId())
        // A load that a later one replaced (a show drops the ad still loading) reports nothing.
        val requested = rewardAd

        val map = java.util.HashMap<String, String>()
        map["pangle"] = "pangle media_extra"
        map["gdt"] = "gdt custom data"
        map["ks"] = "ks custom data"

        // Extra key sent with the slot, set to the same reward id used to create the ad.
        map["gromoreExtra"] = AdIdUtils.getRewardId() //聚合维度值，选填

        // The download type is 1 only when the stored flag equals 1, and 0 in every other case,
        // including when the flag is absent.
        val gmAdSlotRewardVideo = GMAdSlotRewardVideo.Builder()
            .setMuted(false)
            .setVolume(0.0f)
            .setGMAdSlotGDTOption(
                GMAdOptionUtil.getGMAdSlotGDTOption()
                .build()
            )
            .setGMAdSlotBaiduOption(
                GMAdOptionUtil.getGMAdSlotBaiduOption()
                .build()
            )
            .setDownloadType(if (SpHelper.getInt("KEY_AD_HE_GUI", 0) == 1) 1 else 0)
            .setCustomData(map).setRewardName("金币")// 奖励的名称
            .setRewardAmount(3)   // 奖励的数量
            .setBidNotify(true)
            .setUserID(UserManager.getInstance().userId)// 用户id,必传参数
            .setUseSurfaceView(false)// 使用SurfaceView播放视频广告，默认是false
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 必填参数，期望视频的播放方向：0-横向 1-竖向
            .build()

        //上报开始加载
        Analytics.getInstance()
            .onEvent(AppConstants.instance, "count_reward_video_load", if (isOldUser) "old" else "new")

        // All three callbacks below first check that this load is still the current one.
        rewardAd?.loadAd(gmAdSlotRewardVideo, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                if (rewardAd !== requested) return
                // Marks the ad loaded before it is cached. showRewardAd3 therefore also checks
                // isReady before playing.
                loadSuccess = true
                loadTryCount = 0
                Log.e(TAG, "load RewardVideo ad success !")
                val ad = rewardAd
                if (ad != null) {
                    val multiEcpm = ad.multiBiddingEcpm
                    // The bidding details are used only for logging.
                    if (multiEcpm != null && !multiEcpm.isEmpty()) {
                        for (map in ad.multiBiddingEcpm) {
                            if (map != null) {
                                LogUtil.d(
                                    TAG,
                                    "多阶+client相关信息 AdNetworkPlatformId" + map.adNetworkPlatformId + "  AdNetworkRitId:" + map.adNetworkRitId + "  ReqBiddingType:" + map.reqBiddingType + "  PreEcpm:" + map.preEcpm + "  LevelTag:" + map.levelTag + "  ErrorMsg:" + map.errorMsg
                                )
                            }
                        }
                    }
                    Log.e(TAG, "load RewardVideo ad success " + ad.isReady)
                    LogUtil.w(TAG, "reward ad loadinfos: " + ad.adLoadInfoList)
                }
            }

            override fun onRewardVideoCached() {
                if (rewardAd !== requested) return
                // The cache arrived in time, so the loading-timeout message must not fire.
                cancelLoadingTimer()

                loadTryCount = 0
                //上报缓存成功
                Analytics.getInstance()
                    .onEvent(AppConstants.instance, "count_reward_video_load_success", if (isOldUser) "old" else "new")

                Log.d(TAG, "onRewardVideoCached....缓存成功")
                // ClickUtils is told a fresh ad is cached. reloadVideo later asks ClickUtils
                // whether a reload is needed.
                ClickUtils.markCached()
                loadSuccess = true

                //缓存完毕后展示
                if (loading) {
                    // Cleared before calling showRewardAd3, so that a nested cache during a retry
                    // cannot trigger a second show.
                    loading = false
                    showRewardAd3()
                }
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                if (rewardAd !== requested) return
                loadSuccess = false
                // Each loadAd call adds one to the count. A chain started at 0 therefore tries
                // three times: the first and second failures reload, and the third resets the
                // count and gives up.
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (loading) {
                        // The dialog is closed only when a request was waiting. A silent preload
                        // has no dialog to close.
                        dismissDialog()
                    }
                    //上报加载失败
                    Analytics.getInstance()
                        .onEvent(
                            AppConstants.instance,
                            "count_reward_video_load_fail",
                            adError.code.toString() + adError.message
                        )
                } else {
                    // Retries through loadAd, so the retry is counted and still waits for config.
                    loadAd()
                }
                Log.e(
                    TAG,
                    "load RewardVideo ad error : ${adError.code}, ${adError.message} loadTryCount = $loadTryCount"
                )
            }
        })
    }


    /**
     * Delivers the reward for the current request. Without a prior verification it only posts a
     * PositionEvent and leaves verifyDone false, so a later path can still grant the reward.
     */
    private fun dispatchRewardCallback() {
        if (!isRewardVerify) {
            LogUtil.w(TAG, "setCallback isRewardVerify = false")
            EventBus.getDefault().post(PositionEvent(position))
            return
        }

        // Clearing the flag and setting verifyDone make this a one-time grant per show.
        isRewardVerify = false
        AppConstants.instance.setRewardPlaying(false)

        verifyDone = true

        LogUtil.w(TAG, "setCallback type = $callBackType mPosition = $position")

        // Types with no branch here, such as 1000 or 15000, post no event, but the completion
        // analytics below still run.
        when (callBackType) {
            1005 -> {//答题首页签到
                EventBus.getDefault().post(AnswerSignEvent(taskId, position))
            }

            1006 -> {//答题首页免费能量
                EventBus.getDefault().post(TaskEvent(taskId, position))
            }

            1007 -> {//答题申请提现
                EventBus.getDefault().post(CashApplyEvent(taskId, position))
            }

            1014 -> {//我的钱包申请提现
                EventBus.getDefault().post(ArticleRewardEvent(taskId, position))
            }

            2000 -> {//通用金币翻倍
                // Here the reward is not an event: a server gold-double request is made, and its
                // result goes to the listener.
                requestGoldDouble()
            }

            4000 -> {//猜成语
                EventBus.getDefault().post(MessageEvent(MessageEvent.CODE_GUESS_IDIOM, position))
            }

            5000 -> {
                EventBus.getDefault().post(MessageEvent(5000, position))
            }


            7000 -> {//流量兑换
                EventBus.getDefault().post(MessageEvent(7000, position))
            }

            8000 -> {
                EventBus.getDefault().post(RewardPositionEvent(position))
            }

            9000 -> {
                EventBus.getDefault().post(EventCodes(true, "ad", EventCodes.POSITION_HOME_GOLD, ""))
            }

            11000 -> {//新人好礼
                EventBus.getDefault().post(NewUserEvent(false))
            }

            11001 -> {
                EventBus.getDefault().post(NewUserEvent(true))
            }


            12000, 13000 -> {
                EventBus.getDefault().post(TaskRewardEvent(taskId, position))
            }

            14000 -> {//红包雨界面
                EventBus.getDefault().post(TaskRewardEvent(taskId, position))
            }

            16000 -> {
                EventBus.getDefault().post(BrushVideoEvent(position, 1, true))
            }

            17000 -> {//退出app红包
                EventBus.getDefault().post(ExitAppRedPackEvent())
            }


            19000 -> {//随机红包任务领取奖励
                EventBus.getDefault().post(RedPackRewardEvent(position, "adReward"))
            }


            18000 -> {
                EventBus.getDefault().post(TaskRewardEvent(taskId, position))
            }


            20000 -> {
                EventBus.getDefault().post(
                    HomeRewardVideoTaskEvent(
                        taskId,
                        HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, 1
                    )
                )
            }

            20010 -> {//7天签到提现
                EventBus.getDefault().post(SignRewardEvent(taskId, position))
            }

            20080 -> {//抽现金大奖 幸运礼包
                EventBus.getDefault().post(MessageEvent(20080, position))
            }

            20081 -> {//抽现金大奖 添加可抽奖次数
                EventBus.getDefault().post(MessageEvent(20081, position))
            }

            21000, 23000 -> {

                val showEcpm = rewardAd?.showEcpm
                // Uses the showing ad's preEcpm, falling back to "0" when there is no ad or no
                // showEcpm, as happens when ads are hidden.
                val ecpm = showEcpm?.preEcpm ?: "0"

                EventBus.getDefault().post(YunDongEvent(taskId, true, position, ecpm))
            }

            22000 -> {//红包群界面
                EventBus.getDefault().post(TaskRewardEvent(taskId, position))
                EventBus.getDefault().post(
                    HomeRewardVideoTaskEvent(
                        taskId, HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, 1
                    )
                )

            }

            23001 -> {//零门槛红包翻倍
                val yunDongEvent = EventCodes(false, "", EventCodes.ZERO_RED_DOUBLE, "")
                yunDongEvent.did = deviceId
                EventBus.getDefault().post(yunDongEvent)
            }
        }

        // Logged for every delivered reward, whichever type branch ran.
        Analytics.getInstance()
            .onEvent(AppConstants.instance, "count_reward_video_play_complete", if (isOldUser) "old" else "new")
        LogUtil.w(TAG, "rewardVideoAd Callback")

    }


    /**
     * 重新加载 试试
     */
    fun reloadVideo() {
        // Acts only when the click gate is closed and ClickUtils reports that a reload is needed.
        if (!ClickUtils.canClick()) {
            if (ClickUtils.needReload()) {
                LogUtil.d(TAG, "video Invalid Reload ...... ")
                // Clearing loading makes the reload only refill the cache, without playing the ad.
                loading = false
                // Calls loadRewardAd directly, which skips the config check and the load attempt
                // count.
                loadRewardAd()
            }
        }
    }

    /**
     * 金币翻倍
     */
    fun requestGoldDouble() {
        LogUtil.w(TAG, "----------666 did =$deviceId mTaskId = $taskId")
        LogUtil.w(TAG, "----------checkAlive =${activity.isAliveNullable()}")

        // A request without a live activity is dropped silently, with no callback to the listener.
        if (!activity.isAliveNullable()) {
            return
        }

        AddGoldDoubleCallback(object : ResultCallback3<GoldBean> {
            override fun onError(errMsg: String, code: Int) {
                callback?.onRewardFail("网络错误、请稍后重试")
            }

            override fun onSuccess(data: GoldBean?, code: Int) {
                // A null body with no error is ignored, and the listener hears nothing.
                if (data == null) {
                    return
                }
                // Only code 200 counts as success. Any other code shows the server message and
                // reports it as a failure.
                if (code == 200) {
                    callback?.onRewardSuccess(data, "double")
                } else {
                    ToastUtils.showLongToast(data.msg)
                    callback?.onRewardFail((data.msg))

                }
            }
        }).requestAddGold(
            UserManager.getInstance().userId, deviceId, taskId
        )
    }

    /**
     * Saves the values that dispatchRewardCallback and requestGoldDouble read later. A null taskId
     * or did becomes an empty string.
     */
    fun setPosition(mPosition: Int, taskId: String?, did: String?) {
        this.position = mPosition
        this.taskId = taskId ?: ""
        this.deviceId = did ?: ""
        LogUtil.d(TAG, "Position = $position taskId = ${this.taskId}")
    }

    /**
     * 展示激励视频
     */
    fun showRewardVideo(type: Int, showType: Int, activity: Activity) {
        LogUtil.d(TAG, "showRewardVideo loadSuccess = $loadSuccess")
        // Requests arriving too fast are dropped unless ads are hidden. In that case the reward is
        // granted below without any ad.
        if (!ClickUtils.canClick() && !AppConstants.instance.isAdHidden()) {
            LogUtil.d(TAG, "1 点击太快 showType = $showType")
            return
        }
        isOldUser = AdIdUtils.isOldUser()
        this.activity = activity
        // Per-request state is reset here. Unlike the two-argument overload, isRewardVerify is
        // left as it was; onRewardedAdShow clears it when an ad appears.
        this.retryCount = 0
        hasShownAd = false
        callBackType = type
        verifyDone = false

        // With ads hidden or the reward switch at 1, no ad plays. Setting isRewardVerify lets
        // dispatchRewardCallback grant the reward at once.
        if (AppConstants.instance.isAdHidden() || AppConfigLoader.currentConfig.rewardGoldAdSwitch == 1) {
            isRewardVerify = true
            dispatchRewardCallback()
            return
        }

        showRewardAd3()

    }


    /**
     * Same flow as the three-argument overload, except that it also clears isRewardVerify before
     * the request.
     */
    fun showRewardVideo(type: Int, activity: Activity) {
        LogUtil.d(TAG, "showRewardVideo callBackType = $type")
        if (!ClickUtils.canClick() && !AppConstants.instance.isAdHidden()) {
            LogUtil.d(TAG, "2 点击太快 showType = ")
            return
        }
        isRewardVerify = false
        isOldUser = AdIdUtils.isOldUser()
        this.activity = activity
        this.hasShownAd = false
        this.retryCount = 0
        callBackType = type
        verifyDone = false

        if (AppConstants.instance.isAdHidden() || AppConfigLoader.currentConfig.rewardGoldAdSwitch == 1) {
            isRewardVerify = true
            dispatchRewardCallback()
            return
        }


        showRewardAd3()
    }


    /**
     * Tells callers whether an ad is loaded or cached and not yet shown.
     */
    fun isLoadSuccess(): Boolean {
        return loadSuccess
    }

    /**
     * Affects only what happens when the 20-second loading timer expires. Showing an ad resets the
     * flag.
     */
    fun setForceShowFlag(flag: Boolean) {
        this.forceShow = flag
    }

    /**
     * Only onVideoError and the gold-double request use this listener. Null is accepted, and those
     * calls are then skipped.
     */
    fun setCallback(listener: RewardListener?) {
        this.callback = listener
    }


    /**
     * Unregisters the config callback so a deferred load cannot start later, and cancels all three
     * timers.
     */
    fun onDestroy() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
        cancelTimeOutTimer()
        cancelLoadingTimer()
        cancelShowTimer()
    }


    /**
     * Returns verifyDone, which is set only by a delivered reward, not the isRewardVerify flag.
     */
    private fun isRewardVerified(): Boolean {
        return verifyDone
    }


    /**
     * 可以拉取广告时，建议调用loadAd执行广告加载
     */

    private fun loadAdFromConfig() {
        // Reached from configCallback once the SDK config has loaded, so it loads directly without
        // checking config again.
        LogUtil.d(TAG, "load ad 在config 回调中加载")
        loadRewardAd()
    }


}
