/*
 * Loads and plays mediation-SDK rewarded video ads for one activity, and tells the caller when the
 * reward is earned. A load starts at construction and again after each show or timeout. loadAd
 * waits for SDK config if needed, loadRewardAd builds the slot, and its callbacks set loadSuccess
 * and, when showWhenLoaded is set, call showRewardAd2. showRewardVideo is the public entry: it
 * resets per-request flags, then either grants the reward at once or goes through showRewardAd2,
 * whose listener reports display, click and completion events and ends in notifyRewardSuccess.
 * Three countdown timers guard the waits before and after showing, and all state lives in mutable
 * fields shared by these callbacks.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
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
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.PresenterLocator
import com.garrilix.common.utils.ToastUtils
import unnamed.AdIdUtils
import unnamed.AdReporter
import unnamed.AdStatistics
import unnamed.AppConfigLoader
import unnamed.Analytics
import unnamed.LogUtil
import unnamed.SpHelper
import unnamed.UserManager
import unnamed.isAliveNullable

/**
 * The constructor is private, so instances come only from the companion's factory lambda. The
 * activity is replaced on every showRewardVideo call, so later loads and dialogs use the most
 * recent page.
 */
class RewardSingleNewPresenter private constructor(private var activity: Activity) {
    companion object : PresenterLocator<RewardSingleNewPresenter, Activity>({ RewardSingleNewPresenter(it) })

    /**
     * The ad being played, copied from rewardAd at show time, so a reload that replaces rewardAd
     * does not change which ad the close callback checks.
     */
    private var showingAd: GMRewardAd? = null
    /**
     * Set by notifyRewardSuccess once the reward is delivered and reset per showRewardVideo call;
     * the verify, close and 30-second timeout paths all check it so the reward is delivered only
     * once.
     */
    private var rewardCompleted = false
    /**
     * Gate for notifyRewardSuccess: cleared when playback starts, set by onRewardVerify or when
     * the ad is skipped entirely.
     */
    private var isRewardVerify = false
    /**
     * Set through withForceShow; decides what the 20-second loading timeout does with a pending
     * show.
     */
    private var forceShow = false
    /**
     * Recomputed per request and sent as the "old"/"new" label with each analytics event.
     */
    private var isOldUser = false

    private var loadSuccess = false         //是否加载成功
    /**
     * Limits display reports to the first onRewardedAdShow of each showRewardVideo call.
     */
    private var callbackSent = false
    private var callBackListener: CallBackListener? = null
    private val tag = "RewardSingleNewPresenter"

    /**
     * Request id of the last display reported through the check in onRewardedAdShow; the same id
     * is not reported twice.
     */
    private var requestId = ""
    private var reporter: AdReporter? = null
    /**
     * Load attempts since the last success: incremented by loadAd, reset to 0 on success, and used
     * by the failure callback to stop retrying.
     */
    private var loadTryCount: Int = 0
    /**
     * Load-and-show retries within one showRewardVideo call; reset to 0 by that call.
     */
    private var retryCount: Int = 0

    private var loadingDialog: LoadingDialog? = null                   ///进度框
    private var loadingTimer: CountDownTimer? = null                   ///播放视频前 20秒加载超时
    private var timeOutTimer: CountDownTimer? = null                   ///播放视频后 30秒上报超时
    private var showTimer: CountDownTimer? = null                      ///视频展示 20秒展示定时器

    /**
     * When true, the next onRewardVideoCached plays the ad right away.
     */
    private var showWhenLoaded = false                                 ///加载好立刻播放

    private var callBackType: Int = 0                                  ///回调类型

    private var moduleType: String = ""                                ///上报的模块类型

    /**
     * Newest ad requested; each loadRewardAd replaces it, which makes callbacks of older loads
     * return early.
     */
    private var rewardAd: GMRewardAd? = null

    interface CallBackListener {
        fun success()
    }

    /**
     * Registered by loadAd when SDK config is not ready; once config arrives it starts the actual
     * load.
     */
    private val configCallback = GMSettingConfigCallback {
        LogUtil.d(tag, "load ad 在config 回调中加载")
        loadRewardAd()
    }

    /**
     * Preloading starts as soon as the presenter is built, so an ad may already be cached by the
     * first showRewardVideo.
     */
    init {
        loadAd()
    }

    /**
     * 取消加载的定时器
     */
    private fun cancelLoadingTimer() {
        LogUtil.d(tag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    private fun cancelTimeOut() {
        LogUtil.d(tag, "Video cancelTimerOut")
        timeOutTimer?.cancel()
        timeOutTimer = null
    }

    private fun cancelShowTimer() {
        LogUtil.d(tag, "Video cancelShowTimer")
        showTimer?.cancel()
        showTimer = null
    }

    /**
     * 在播放视频前20s超时
     */
    private fun startLoadingTimeOut() {
        // A running timer is kept, so repeated retries do not restart the 20-second window.
        if (null != loadingTimer) return
        LogUtil.d(tag, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // With forceShow, a toast appears and showWhenLoaded stays set, so a late cache
                // still plays; otherwise the pending show is dropped and a late cache is only
                // stored.
                if (forceShow) {
                    ToastUtils.showToast("正在加载视频，请稍等")
                } else {
                    showWhenLoaded = false
                }
                LogUtil.d(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissLoadingDialog()
            }

        }
        loadingTimer?.start()
    }

    /**
     * 展示后30秒超时上报
     */
    private fun startTimeOut() {
        if (null != timeOutTimer) return
        LogUtil.d(tag, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Runs only for ads whose platform id is 7: a fresh ad is loaded, and if the
                // reward was not delivered, a display event is reported and notifyRewardSuccess is
                // tried, which delivers only if onRewardVerify already set isRewardVerify.
                loadSuccess = false
                showWhenLoaded = false
                loadAd()
                if (!rewardCompleted) {
                    reportShowEcpm()
                    notifyRewardSuccess()
                }
                dismissLoadingDialog()
                cancelTimeOut()
            }
        }
        timeOutTimer?.start()
    }

    /**
     * 显示进度
     */
    private fun showLoadingDialog() {
        LogUtil.d(tag, "initDialog show 0")
        // No dialog is built for a finished activity.
        if (!activity.isAliveNullable()) return

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        }

        loadingDialog?.let {
            // Dismissing first makes the dialog show again even when it is already visible.
            if (it.isShowing) {
                it.dismiss()
            }
            it.show()
            LogUtil.d(tag, "initDialog show 1")
        }
    }

    /**
     * 上报快手展示
     */
    private fun reportShowEcpm() {
        // Reports only when the ad has show-time eCPM info and a non-empty code-slot id, under
        // that fixed channel label with step "1".
        val ecpm = rewardAd?.showEcpm
        if (ecpm != null && !TextUtils.isEmpty(rewardAd?.adNetworkRitId)) {
            val adRitId = rewardAd?.adNetworkRitId ?: ""
            val display = ecpm.preEcpm
            val reqId = ecpm.requestId
            reportAdEvent(adRitId, "快手", "1", display, reqId)
        }
    }

    /**
     * 广告上报
     * @param adRitId 代码位id
     * @param channel 渠道
     * @param step 1展示 2点击 3播放完成
     */
    private fun reportAdEvent(adRitId: String, channel: String, step: String, ecpm: String?, reqId: String?) {
        // The reporter is created once and reused; every report carries the fixed ad-type label
        // and the current moduleType.
        if (reporter == null) {
            reporter = AdReporter()
        }
        reporter?.report(adRitId, channel, "激励视频", step, ecpm, moduleType, reqId)
    }

    private fun adReportVideoWatchFinish() {
        // Returns without reporting if showingAd or its eCPM info is null. Each block matches the
        // platform name or custom platform name, so an ad that matches none sends nothing; step
        // "3" marks completion.
        val ecpm = showingAd?.showEcpm ?: return
        LogUtil.w(tag, "adReportVideoWatchFinish adReport click id = ${showingAd?.adNetworkPlatformId}")
        if ("pangle" == ecpm.adNetworkPlatformName) {
            reportAdEvent(ecpm.adNetworkRitId, "穿山甲", "3", ecpm.preEcpm, ecpm.requestId)
        }
        if ("gdt" == ecpm.adNetworkPlatformName || "754" == ecpm.adNetworkPlatformName || "ADylh" == ecpm.customAdNetworkPlatformName) {
            reportAdEvent(ecpm.adNetworkRitId, "广点通", "3", ecpm.preEcpm, ecpm.requestId)
        }
        if ("ks" == ecpm.adNetworkPlatformName || "904" == ecpm.adNetworkPlatformName || "ADks" == ecpm.customAdNetworkPlatformName) {//快手上报
            reportAdEvent(ecpm.adNetworkRitId, "快手", "3", ecpm.preEcpm, ecpm.requestId)
        }
        if ("baidu" == ecpm.adNetworkPlatformName) {//百度上报
            reportAdEvent(ecpm.adNetworkRitId, "百度", "3", ecpm.preEcpm, ecpm.requestId)
        }
    }

    /**
     * 展示后20秒超时，重新加载
     */
    private fun startShowTimer() {
        // Used for ads other than platform id 7, and cancelled by onRewardedAdShow. If it fires,
        // the show never started: the timeout is counted, the cache is marked invalid and a fresh
        // ad is loaded but not shown, since showWhenLoaded is cleared.
        if (null != showTimer) return
        LogUtil.d(tag, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                cancelShowTimer()
                Analytics.getInstance().onEvent(AppConstants.instance, "count_reward_video_time_out", if (isOldUser) "old" else "new")
                loadSuccess = false
                showWhenLoaded = false
                dismissLoadingDialog()
                loadAd()
            }
        }
        showTimer?.start()
    }

    private fun dismissLoadingDialog() {
        // The dialog is nulled after dismissal, so the next showLoadingDialog builds a new one on
        // the current activity.
        loadingDialog?.dismissDialog()
        loadingDialog = null
        LogUtil.d(tag, "shutDialog onDismiss")
    }

    /**
     * 显示广告
     */
    private fun showRewardAd2() {

        // With a dead activity the cache is marked invalid, so the next request loads a new ad
        // instead.
        if (!activity.isAliveNullable()) {
            LogUtil.w(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }
        AdStatistics.recordShow()
        // The playing flag is cleared only in notifyRewardSuccess.
        AppConstants.instance.setRewardPlaying(true)
        AppConstants.instance.setRewardShowing(true)

        isOldUser = AdIdUtils.isOldUser()

        // moduleType is recomputed from callBackType for this show.
        moduleType = ""
        AppConstants.instance.setAdShowType(0)
        setModuleType()

        LogUtil.w(tag, "showRewardAd loadSuccess = $loadSuccess")

        showingAd = rewardAd
        Log.d(tag, "showRewardAd TTRewardAd isReady = ${showingAd?.isReady}")
        //显示广告
        val ad = showingAd
        // Playing needs all three: the loadSuccess flag, an ad, and the SDK's isReady.
        if (loadSuccess && ad != null && ad.isReady) {
            LogUtil.d(tag, "showRewardAd 展示")
            ad.setRewardAdListener(object : GMRewardedAdListener {
                override fun onRewardedAdShow() {
                    // Cleared at show time, so only a verification during this playback lets
                    // notifyRewardSuccess deliver.
                    isRewardVerify = false
                    cancelShowTimer()
                    dismissLoadingDialog()
                    Analytics.getInstance().onEvent(AppConstants.instance, "count_reward_video_load_show", if (isOldUser) "old" else "new")

                    // The cached ad is used up once it shows.
                    loadSuccess = false
                    // Pre-increment, so the stored and logged count include this show: a stored 4
                    // becomes 5.
                    var showTimes = SpHelper.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    SpHelper.putInt("KEY_SHOW_VIDEO_TIMES", ++showTimes)
                    LogUtil.d(tag, "onRewardedAdShow showTimes = $showTimes")

                    val ecpm = ad.showEcpm
                    if (null != ecpm) {
                        LogUtil.d(tag, "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${ecpm.reqBiddingType}")
                        if (!callbackSent) {
                            callbackSent = true
                            if ("gdt" == ecpm.adNetworkPlatformName || "754" == ecpm.adNetworkPlatformName || "ADylh" == ecpm.customAdNetworkPlatformName) { //广点通单独上报
                                reportAdEvent(ecpm.adNetworkRitId, "广点通", "1", ecpm.preEcpm, ecpm.requestId)
                            }
                            // The condition reduces to requestId being empty or different from
                            // this one; the id is saved so the same request is not reported again,
                            // even across showRewardVideo calls.
                            if ("pangle" == ecpm.adNetworkPlatformName && (TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(requestId) && requestId != ecpm.requestId)) {
                                LogUtil.d(tag, "onRewardedAdShow new RequestId = ${ecpm.requestId}")
                                requestId = ecpm.requestId
                                reportAdEvent(ecpm.adNetworkRitId, "穿山甲", "1", ecpm.preEcpm, ecpm.requestId)
                            }
                            if ("ks" == ecpm.adNetworkPlatformName || "904" == ecpm.adNetworkPlatformName || "ADks" == ecpm.customAdNetworkPlatformName) {
                                // This branch also cancels the 30-second timer, so that timer's
                                // display report through reportShowEcpm does not run after this
                                // one.
                                cancelTimeOut()
                                reportAdEvent(ecpm.adNetworkRitId, "快手", "1", ecpm.preEcpm, ecpm.requestId)
                            }
                            if ("baidu" == ecpm.adNetworkPlatformName) {
                                reportAdEvent(ecpm.adNetworkRitId, "百度", "1", ecpm.preEcpm, ecpm.requestId)
                            }
                        }
                    }
                    AdStatistics.recordShow()
                    showWhenLoaded = false
                    // When config turns off SDK caching, the next ad is requested as soon as this
                    // one starts; the timers also reload later.
                    if (!AppConfigLoader.currentConfig.isUseRewardSdkCache) {
                        loadAd()
                    }
                }


                override fun onVideoComplete() {
                    LogUtil.d(tag, "onVideoComplete")
                }

                override fun onRewardVerify(rewardItem: RewardItem) {
                    isRewardVerify = true
                    LogUtil.d(tag, "onRewardVerify")
                    // For platform id 7 the reward is delivered on verification; other ads wait
                    // for the close callback. rewardCompleted prevents a second delivery.
                    if (ad.adNetworkPlatformId == 7) {
                        if (!rewardCompleted) {
                            notifyRewardSuccess()
                            adReportVideoWatchFinish()
                        }
                    }
                }

                override fun onRewardedAdClosed() {
                    LogUtil.d(tag, "onRewardedAdClosed")
                    val closedAd = showingAd
                    // Platform id 7 is excluded because onRewardVerify already handled it; if the
                    // ad never verified, notifyRewardSuccess returns without calling the listener.
                    if (closedAd != null && closedAd.adNetworkPlatformId != 7) {
                        if (!rewardCompleted) { //已回调过则不重复回调
                            notifyRewardSuccess()
                            adReportVideoWatchFinish()
                        }
                    }
                }

                override fun onRewardClick() {
                    LogUtil.d(tag, "onRewardClick ")
                    LogUtil.w(tag, "onRewardClick adReport click id = ${ad.adNetworkPlatformId}")
                    val ecpm = ad.showEcpm
                    if (ecpm != null) {

                        if ("pangle" == ecpm.adNetworkPlatformName) {
                            reportAdEvent(ecpm.adNetworkRitId, "穿山甲", "2", ecpm.preEcpm, ecpm.requestId)
                        }
                        if ("gdt" == ecpm.adNetworkPlatformName || "754" == ecpm.adNetworkPlatformName || "ADylh" == ecpm.customAdNetworkPlatformName) {
                            reportAdEvent(ecpm.adNetworkRitId, "广点通", "2", ecpm.preEcpm, ecpm.requestId) //广点通单独上报
                        }
                        if ("ks" == ecpm.adNetworkPlatformName || "904" == ecpm.adNetworkPlatformName || "ADks" == ecpm.customAdNetworkPlatformName) {//快手上报
                            reportAdEvent(ecpm.adNetworkRitId, "快手", "2", ecpm.preEcpm, ecpm.requestId)
                        }
                        if ("baidu" == ecpm.adNetworkPlatformName) {//百度上报
                            reportAdEvent(ecpm.adNetworkRitId, "百度", "2", ecpm.preEcpm, ecpm.requestId)
                        }
                    }
                    // The stored click counter grows by one per click and persists across
                    // launches.
                    var times = SpHelper.getInt("KEY_REWARD_CLICK_TIMES", 0)
                    times++
                    SpHelper.putInt("KEY_REWARD_CLICK_TIMES", times)
                }

                override fun onRewardedAdShowFail(adError: AdError) {
                    // A new ad is requested and will play once cached; the dialog is dismissed and
                    // rebuilt so the user sees loading.
                    showWhenLoaded = true
                    loadAd()
                    dismissLoadingDialog()
                    showLoadingDialog()
                    LogUtil.d(tag, "onRewardedAdShowFail message = ${adError.message} "+ "code ${adError.code}")
                }

                override fun onVideoError() {
                    LogUtil.d(tag, "onVideoError")
                }

                override fun onSkippedVideo() {
                    LogUtil.d(tag, "onSkippedVideo")
                }
            })

            // After show starts, one guard timer is chosen by platform id: 7 gets the 30-second
            // timer, others the 20-second show timer.
            ad.showRewardAd(activity)
            val currentAdId = ad.adNetworkPlatformId
            if (currentAdId == 7) {
                startTimeOut()      //播放完成再加载，播放完成上报
            } else {
                startShowTimer()    //自动加载，20秒定时
            }
            // forceShow applies to a single request.
            forceShow = false
            LogUtil.d(tag, "showRewardAd adNetworkPlatformId: ${ad.adNetworkPlatformId}   adNetworkRitId：${ad.adNetworkRitId}   preEcpm: ${ad.preEcpm}")
        } else {
            //重新拉取激励视频，走广告填充流程
            showLoadingDialog()
            LogUtil.d(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            showingAd = null
            // Calls with no ready ad raise retryCount to 1, 2, 3, 4; the fifth sees 4 > 3 and
            // returns without starting a load.
            if (retryCount > 3) {
                LogUtil.w(tag, "---广告加载失败重试次数大于3次---")
                return
            }
            retryCount += 1
            // showWhenLoaded is set before the load, so onRewardVideoCached calls showRewardAd2
            // again.
            startLoadingTimeOut()
            showWhenLoaded = true
            loadAd()
        }
    }

    fun isLoadSuccess(): Boolean {
        return loadSuccess
    }

    /**
     * 加载激励视频，等待展示时缓存后自动展示
     */
    private fun loadRewardAd() {
        // Each call builds a new ad object on the current activity and replaces rewardAd.
        rewardAd = GMRewardAd(activity, AdIdUtils.getRewardId())
        // A load that a later one replaced (a show asks again while the preload still runs) reports nothing.
        val requested = rewardAd

        //设置广告的自定义数据
        val mapArrays: MutableMap<String, String> = HashMap()
        mapArrays["pangle"] = "pangle media_extra"
        mapArrays["gdt"] = "gdt custom data"
        mapArrays["ks"] = "ks custom data"
        mapArrays["gromoreExtra"] = AdIdUtils.getRewardId()

        // downloadType is 1 only when the stored value is exactly 1; any other or missing value
        // gives 0.
        val type = SpHelper.getInt("KEY_AD_HE_GUI", 0)
        val downloadType: Int = if (type == 1) 1 else 0
        val videoSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(false)
            .setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setDownloadType(downloadType)
            .setCustomData(mapArrays)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setBidNotify(true)
            .setUserID(UserManager.getInstance().userId)
            .setUseSurfaceView(false)
            .setOrientation(1).build()

        Analytics.getInstance().onEvent(AppConstants.instance, "count_reward_video_load", if (isOldUser) "old" else "new")

        rewardAd?.loadAd(videoSlot, object : GMRewardedAdLoadCallback {

            override fun onRewardVideoCached() {
                // If another loadRewardAd has replaced rewardAd, this result is ignored.
                if (rewardAd !== requested) return
                // Success cancels the loading timeout, resets the attempt count and marks the
                // cache; showWhenLoaded is cleared before showRewardAd2 so that call does not
                // trigger itself again.
                cancelLoadingTimer()
                loadTryCount = 0
                Analytics.getInstance().onEvent(AppConstants.instance, "count_reward_video_load_success", if (isOldUser) "old" else "new")
                Log.d(tag, "onRewardVideoCached....缓存成功")
                ClickUtils.markCached()
                loadSuccess = true
                if (showWhenLoaded) {//等待加载后展示
                    showWhenLoaded = false
                    showRewardAd2()
                }
            }

            override fun onRewardVideoAdLoad() {
                if (rewardAd !== requested) return
                // loadSuccess is set already here, but showRewardAd2 also needs isReady, so an ad
                // not yet cached does not play; the rest only logs bidding details.
                loadSuccess = true
                loadTryCount = 0
                Log.e(tag, "load RewardVideo ad success !")
                rewardAd?.let { ad ->
                    if (ad.multiBiddingEcpm != null && !ad.multiBiddingEcpm.isEmpty()) {
                        for (tempEcpmInfo in ad.multiBiddingEcpm) {
                            if (tempEcpmInfo != null) {
                                LogUtil.d(tag, "多阶+client相关信息 AdNetworkPlatformId${tempEcpmInfo.adNetworkPlatformId}  AdNetworkRitId:${tempEcpmInfo.adNetworkRitId}  ReqBiddingType:${tempEcpmInfo.reqBiddingType}  PreEcpm:${tempEcpmInfo.preEcpm}  LevelTag:${tempEcpmInfo.levelTag}  ErrorMsg:${tempEcpmInfo.errorMsg}")
                            }
                        }
                    }
                    Log.e(tag, "load RewardVideo ad success ${ad.isReady}")
                    LogUtil.w(tag, "reward ad loadinfos: ${ad.adLoadInfoList}")
                }
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                if (rewardAd !== requested) return
                loadSuccess = false
                // loadAd increments the count before each attempt: starting from 0, failures at 1
                // and 2 retry, and a failure at 3 gives up and resets to 0, so three tries in all.
                // A pending show's dialog is closed and the failure code and message are recorded.
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (showWhenLoaded) {
                        dismissLoadingDialog()
                    }
                    Analytics.getInstance().onEvent(AppConstants.instance, "count_reward_video_load_fail", "${adError.code}${adError.message}")
                } else {
                    loadAd()
                }
                Log.e(tag, "load RewardVideo ad error : ${adError.code}, ${adError.message} loadTryCount = $loadTryCount")
            }
        })
    }

    /**
     * 设置新人好礼和签到标识符
     */
    private fun setModuleType() {
        moduleType = ""
        // Only these two values map to labels; any other type leaves moduleType empty.
        if (callBackType == EventCodes.SIGN_WITHDRAW) {
            moduleType = "签到提现弹窗"
        } else if (callBackType == EventCodes.NEW_USER) {
            moduleType = "新人好礼"
        }
        Log.d(tag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }


    /**
     * 配置已就绪时直接加载，否则等配置回调后加载
     */
    private fun loadAd() {
        // Counted even when the load only waits for config.
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.d(tag, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            LogUtil.d(tag, "load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * @param activity 展示广告的页面
     * @param callBackType 回调类型
     * @param callBackListener 回调监听
     */
    fun showRewardVideo(activity: Activity, callBackType: Int, callBackListener: CallBackListener) {
        LogUtil.d(tag, "showRewardVideo callBackType = $callBackType")
        // Returns early unless ClickUtils.canClick() is true or rewards are locked.
        if (!ClickUtils.canClick() && !AppConstants.instance.isAdHidden()) {
            LogUtil.d(tag, "2 点击太快 showType = ")
            return
        }

        isRewardVerify = false

        isOldUser = AdIdUtils.isOldUser()

        // The new activity is used for the dialog, the show and the following loads.
        this.activity = activity

        callbackSent = false
        retryCount = 0
        rewardCompleted = false

        this.callBackType = callBackType
        this.callBackListener = callBackListener

        // The ad is skipped: isRewardVerify is set so notifyRewardSuccess passes and delivers at
        // once.
        if (AppConstants.instance.isAdHidden() || AppConfigLoader.currentConfig.getRewardGoldAdSwitch() == 1) {
            isRewardVerify = true
            notifyRewardSuccess()
        } else {
            showRewardAd2()
        }
    }

    //通知回调出去
    private fun notifyRewardSuccess() {
        // Delivery needs verification, and clearing it right after means repeated calls deliver
        // only once.
        if (!isRewardVerify) {
            LogUtil.w(tag, "setCallback isRewardVerify = false")
            return
        }
        isRewardVerify = false
        AppConstants.instance.setRewardPlaying(false)
        rewardCompleted = true
        LogUtil.w(tag, "setCallback moduleType = $moduleType")
        Analytics.getInstance().onEvent(AppConstants.instance, "count_reward_video_play_complete", if (isOldUser) "old" else "new")
        LogUtil.w(tag, "rewardVideoAd Callback")
        // The listener is nulled after success, so each listener is called at most once.
        callBackListener?.success()
        callBackListener = null
    }

    /**
     * Returns this so it can be chained before showRewardVideo; the flag is cleared once the ad
     * shows or the loading timeout ends.
     */
    fun withForceShow(flag: Boolean): RewardSingleNewPresenter {
        forceShow = flag
        return this
    }
}
