/*
 * Preloads one mediated rewarded video ad, shows it when asked, and calls the caller's
 * SuccessCallback once per show when a reward is granted. Construction starts a load through
 * loadAdWithConfig, which loads at once or waits for the mediation config callback; loadRewardAd's
 * callbacks set loadSuccess and, when a show is pending (waitingForCache), call showRewardAd4
 * again. showRewardVideo resets per-show state and then either shows the cached ad with a listener
 * or shows a dialog and reloads. Three CountDownTimers bound the waits for loading, for the show
 * callback and, for platform id 7, for after the show. Reports go through reportAdEcpm with
 * callback type "1" on show, "2" on click and "3" on watch finish.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.res.Configuration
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
import unnamed.Analytics
import unnamed.AppConfigLoader
import unnamed.LogUtil
import unnamed.SpHelper
import unnamed.UserManager
import unnamed.isAliveNullable

/**
 * 穿山甲激励广告预加载
 */
class RewardXrhlSinglePresenter private constructor(private var activity: Activity) {
    /**
     * The companion hands the private constructor reference to PresenterLocator, so instances come
     * from it rather than from direct construction.
     */
    companion object : PresenterLocator<RewardXrhlSinglePresenter, Activity>(::RewardXrhlSinglePresenter)

    private val tag = "RewardXrhlVideoSinglePresenter"
    /**
     * loadedAd is the most recently requested ad and is replaced on every load, while shownAd is
     * the ad taken at show time, so a reload after showing does not change the ad the close and
     * finish reports use.
     */
    private var loadedAd: GMRewardAd? = null
    private var shownAd: GMRewardAd? = null
    private var loadingTimer: CountDownTimer? = null
    /**
     * Counts load attempts: every loadAdWithConfig call raises it, and success or caching resets
     * it to 0; the failure callback stops retrying once it exceeds 2.
     */
    private var loadTryCount = 0
    private var timeOutTimer: CountDownTimer? = null
    private var showTimer: CountDownTimer? = null
    private var adReporter: AdReporter? = null
    /**
     * The type passed to showRewardVideo; setModuleType maps it to moduleType, which goes into
     * every report.
     */
    private var callBackType = 0
    private var moduleType: String = ""
    /**
     * Set by the load and cache callbacks and cleared on show, on failure and by the timers;
     * showRewardAd4 also needs the ad's isReady before it shows.
     */
    private var loadSuccess = false
    /**
     * Holds the last request id seen by the show branch that deduplicates by request id, so the
     * same request is not reported twice across shows.
     */
    private var requestId = ""
    private var isOldUser = false

    /**
     * Counts show attempts that fell back to loading; it is reset by each showRewardVideo call.
     */
    private var retryCount = 0

    private var rewardCallback: SuccessCallback? = null

    private var loadingDialog: LoadingDialog? = null
    /**
     * Set through withForceShow; when the loading timer fires while it is set, a toast appears and
     * the pending show is kept. It is cleared after that timer and after each real show.
     */
    private var forceShow = false
    /**
     * True while a show waits for the next cached ad; onRewardVideoCached consumes it by calling
     * showRewardAd4.
     */
    private var waitingForCache = false
    /**
     * Becomes true once the reward callback has been delivered, so the verify, close and timeout
     * paths do not deliver it a second time; reset per showRewardVideo.
     */
    private var rewardComplete = false
    /**
     * notifyRewardSuccess delivers only while this is true. onRewardVerify and the bypass branch
     * set it, and onRewardedAdShow clears it, so a verify must arrive after the show to count.
     */
    private var rewardVerifyPending = false
    /**
     * Limits show reporting to one per showRewardVideo call, even if onRewardedAdShow fires more
     * than once.
     */
    private var showReported = false
    /**
     * Returns this so it can be chained before showRewardVideo.
     */
    fun withForceShow(forceShow: Boolean): RewardXrhlSinglePresenter{
        this.forceShow = forceShow
        return this
    }

    /**
     * Registered only when the mediation config is not yet loaded; it starts the real load once
     * the SDK reports the config.
     */
    private val configCallback = GMSettingConfigCallback {
        LogUtil.d(tag, "load ad 在config 回调中加载")
        loadRewardAd()
    }

    /**
     * Preloads on construction so a later showRewardVideo usually finds a cached ad.
     */
    init {
        loadAdWithConfig()
    }

    private fun cancelLoadingTimer() {
        LogUtil.d(tag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }
    private fun cancelTimeOutTimer() {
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
     * Does nothing while a timer is running, so repeated fallbacks do not stretch the 20 s window.
     * On finish without forceShow the pending show is dropped; with forceShow only a toast is
     * shown, and waitingForCache stays true so a later cache still shows the ad.
     */
    private fun startLoadingTimeOut() {
        if (loadingTimer != null) {
            return
        }
        LogUtil.d(tag, "Video startLoadingTimeOut")
        // Fires onFinish once after 20000 ms; the 1000 ms ticks are ignored.
        loadingTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if(forceShow){
                    ToastUtils.showToast("正在加载视频，请稍等")
                }else{
                    waitingForCache = false
                }

                LogUtil.d(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissLoadingDialog()
            }
        }.start()
    }

    /**
     * Started only after showing an ad with platform id 7 and cancelled only in the show branch
     * that matches the third platform-name group. After 30 s it invalidates the cache, reloads and
     * calls notifyRewardSuccess, which still delivers only if rewardVerifyPending is set.
     */
    private fun startTimeOut() {
        if (timeOutTimer != null) {
            return
        }
        LogUtil.d(tag, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                loadSuccess = false
                waitingForCache = false
                loadAdWithConfig()
                if (rewardComplete == false){
                    reportCachedEcpm()
                    notifyRewardSuccess()
                }
                dismissLoadingDialog()
                cancelTimeOutTimer()
            }
        }.start()
    }

    /**
     * Guards the wait for onRewardedAdShow on platforms other than id 7: that callback cancels it,
     * and if 20 s pass first, a timeout event is logged and the cache is dropped and reloaded.
     */
    private fun startShowTimeOut() {
        if (showTimer != null) {
            return
        }
        LogUtil.d(tag, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                cancelShowTimer()
                Analytics.getInstance().onEvent(
                    AppConstants.instance,
                    "count_reward_video_time_out",
                    if (isOldUser) "old" else "new"
                )
                loadSuccess = false
                waitingForCache = false
                dismissLoadingDialog()
                loadAdWithConfig()
            }
        }.start()
    }

    /**
     * Skips when the activity is not alive; an existing dialog is dismissed and shown again rather
     * than stacked.
     */
    private fun showLoadingDialog() {
        LogUtil.d(tag, "initDialog show 0")
        if (!activity.isAliveNullable()) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity,"加载中,请稍候...",false, true)
        }
        loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
            show()
            LogUtil.d(tag, "initDialog show 1")
        }
    }


    /**
     * Drops the reference, so the next showLoadingDialog builds a fresh dialog bound to the
     * current activity.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
        LogUtil.d(tag, "shutDialog onDismiss")
    }

    /**
     * Reports the cached ad's show eCPM with callback type "1", using the presenter's requestId;
     * it does nothing when the ad has no show eCPM or its network rit id is null or empty.
     */
    private fun reportCachedEcpm(){
        loadedAd?.showEcpm?.run {
            if (loadedAd?.adNetworkRitId.isNullOrEmpty()){
                return
            }
            reportAdEcpm(loadedAd?.adNetworkRitId?:"","快手","1", preEcpm, requestId)
        }
    }
    /**
     * Creates one AdReporter lazily and reuses it; every call site passes a network rit id as the
     * first argument, and the ad type string and moduleType are added here.
     */
    private fun reportAdEcpm(
        millisUntilFinished: String,
        advertiser: String,
        callback_type: String,
        ecpm: String,
        requestId: String,
    ) {
        if (adReporter == null){
            adReporter = AdReporter()
        }
        adReporter?.report(
            millisUntilFinished,
            advertiser,
            "激励视频",
            callback_type,
            ecpm,
            moduleType,
            requestId
        )
    }
    /**
     * Reports type "3" for shownAd, not loadedAd. Each platform-name check runs on its own, so a
     * name that matches none of them reports nothing.
     */
    private fun reportVideoWatchFinish(){
        val showEcpm = shownAd?.showEcpm?: return
        LogUtil.e(tag, "adReportVideoWatchFinish adReport click id = " + shownAd?.adNetworkPlatformId)
        if ("pangle" == showEcpm.adNetworkPlatformName) {
            // 穿山甲平台
            reportAdEcpm(showEcpm.adNetworkRitId, "穿山甲", "3", showEcpm.preEcpm, showEcpm.requestId)
        }
        // A branch matches on the platform name, its numeric string form, or the custom platform
        // name.
        if ("gdt" == showEcpm.adNetworkPlatformName || "754" == showEcpm.adNetworkPlatformName|| "ADylh"==showEcpm.customAdNetworkPlatformName) {
            // 优量汇平台
            reportAdEcpm(showEcpm.adNetworkRitId, "广点通", "3", showEcpm.preEcpm, showEcpm.requestId)
        }
        if ("ks" == showEcpm.adNetworkPlatformName || "904" == showEcpm.adNetworkPlatformName|| "ADks"==showEcpm.customAdNetworkPlatformName) {
            // 快手平台
            reportAdEcpm(showEcpm.adNetworkRitId, "快手", "3", showEcpm.preEcpm, showEcpm.requestId)
        }
        if ("baidu" == showEcpm.adNetworkPlatformName) {
            // 百度平台
            reportAdEcpm(showEcpm.adNetworkRitId, "百度", "3", showEcpm.preEcpm, showEcpm.requestId)
        }
    }
    /**
     * Returns early and marks the cache invalid when the activity is gone. Otherwise it sets the
     * app-wide playing and showing flags and the module type, then shows or falls back to loading.
     */
    private fun showRewardAd4(){

        if (!activity.isAliveNullable()) {
            LogUtil.e(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }
        AdStatistics.recordShow()
        AppConstants.instance.setRewardPlaying(true)
        AppConstants.instance.setRewardShowing(true)
        isOldUser = AdIdUtils.isOldUser()
        moduleType = ""
        AppConstants.instance.setAdShowType(0)
        setModuleType()
        LogUtil.e(tag, "showRewardAd loadSuccess = $loadSuccess")
        shownAd = loadedAd
        Log.d(tag, "showRewardAd TTRewardAd isReady = ${this.shownAd?.isReady}")
        // Example: loadSuccess true but isReady false still takes the loading path, as does a null
        // loadedAd.
        if (!loadSuccess || (shownAd?.isReady != true)) {
            showLoadingDialog()
            LogUtil.d(tag,"showRewardAd Loading 加载并展示 forceShow = ${forceShow}")
            // 加载视频时，延迟20秒自动关闭弹框
            shownAd = null
            // The check comes before the increment, so the count goes 0 to 4 and four fallbacks
            // reload; the fifth returns after the dialog is already up.
            if (retryCount > 3) {
                LogUtil.e(tag, "---广告加载失败重试次数大于3次---")
                return
            }
            retryCount++
            startLoadingTimeOut()
            // Makes onRewardVideoCached call showRewardAd4 again, so the show goes on as soon as
            // the new ad caches.
            waitingForCache = true
            loadAdWithConfig()
        } else {
            LogUtil.d(tag, "showRewardAd 展示")
            // 监听中使用展示时的广告对象
            val ad = shownAd ?: return

            ad.setRewardAdListener(object : GMRewardedAdListener {
                override fun onRewardedAdShow() {
                    // Clears any stale verify flag, so only a verify that comes after this show
                    // can release the reward.
                    rewardVerifyPending = false
                    cancelShowTimer()
                    dismissLoadingDialog()
                    Analytics.getInstance().onEvent(
                        AppConstants.instance,
                        "count_reward_video_load_show",
                        if (isOldUser) "old" else "new"
                    )
                    // The shown ad is used up; the next one is preloaded here only when the config
                    // turns the SDK cache off, and otherwise by the close or timer paths.
                    loadSuccess = false
                    // Keeps a running count of shows in SpHelper storage.
                    var showTimes = SpHelper.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    showTimes += 1
                    SpHelper.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                    LogUtil.d(tag, "onRewardedAdShow showTimes = $showTimes")
                    val showEcpm = ad.showEcpm
                    if (showEcpm != null) {
                        LogUtil.d(tag, "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${showEcpm.reqBiddingType}")
                        if (!showReported){
                            showReported = true
                            if ("gdt" == showEcpm.adNetworkPlatformName || "754" == showEcpm.adNetworkPlatformName||"ADylh"==showEcpm.customAdNetworkPlatformName) {
                                // 优量汇平台
                                reportAdEcpm(showEcpm.adNetworkRitId, "广点通", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                            if ("pangle" == showEcpm.adNetworkPlatformName){
                                // 穿山甲平台
                                if (TextUtils.isEmpty(requestId) || requestId.isNotEmpty() && requestId != showEcpm.requestId) {
                                    LogUtil.d(tag, "onRewardedAdShow new RequestId = ${showEcpm.requestId}")
                                    requestId = showEcpm.requestId
                                    reportAdEcpm(showEcpm.adNetworkRitId, "穿山甲", "1", showEcpm.preEcpm, showEcpm.requestId)
                                }
                            }
                            if ("ks" == showEcpm.adNetworkPlatformName || "904" == showEcpm.adNetworkPlatformName|| "ADks"==showEcpm.customAdNetworkPlatformName) {
                                // 快手平台
                                cancelTimeOutTimer()
                                reportAdEcpm(showEcpm.adNetworkRitId, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                            if ("baidu" == showEcpm.adNetworkPlatformName) {
                                // 百度平台
                                reportAdEcpm(showEcpm.adNetworkRitId, "百度", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                        }
                    }
                    AdStatistics.recordShow()

                    waitingForCache = false
                    if (!AppConfigLoader.currentConfig.isUseRewardSdkCache) {
                        loadAdWithConfig()
                    }
                }

                override fun onRewardClick() {
                    LogUtil.d(
                        tag, "onRewardClick ")
                    // Reports each click with callback type "2" under whichever platform-name
                    // branch matches, then raises the stored click count.
                    LogUtil.e(tag, "onRewardClick adReport click id = " + ad.adNetworkPlatformId)
                    val showEcpm = ad.showEcpm
                    if (showEcpm != null){
                        if ("pangle" == showEcpm.adNetworkPlatformName) {
                            // 穿山甲平台 点击广告
                            reportAdEcpm(
                                showEcpm.adNetworkRitId,
                                "穿山甲",
                                "2",
                                showEcpm.preEcpm,
                                showEcpm.requestId
                            )
                        }
                        if ("gdt" == showEcpm.adNetworkPlatformName || "754" == showEcpm.adNetworkPlatformName || "ADylh"==showEcpm.customAdNetworkPlatformName) {
                            // 优量汇平台 点击广告
                            reportAdEcpm(
                                showEcpm.adNetworkRitId,
                                "广点通",
                                "2",
                                showEcpm.preEcpm,
                                showEcpm.requestId
                            )
                        }
                        if ("ks" == showEcpm.adNetworkPlatformName || "904" == showEcpm.adNetworkPlatformName|| "ADks"==showEcpm.customAdNetworkPlatformName) {
                            // 快手平台 点击广告
                            reportAdEcpm(showEcpm.adNetworkRitId, "快手", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                        if ("baidu" == showEcpm.adNetworkPlatformName) {
                            // 百度平台 点击广告
                            reportAdEcpm(showEcpm.adNetworkRitId, "百度", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                    }
                    val clickTimes = SpHelper.getInt("KEY_REWARD_CLICK_TIMES", 0)
                    SpHelper.putInt("KEY_REWARD_CLICK_TIMES", clickTimes + 1)
                }
                override fun onVideoComplete() {
                    LogUtil.d(tag, "onVideoComplete")
                }
                override fun onVideoError() {
                    LogUtil.d(tag, "onVideoError")
                }
                // Marks the reward verified. For platform id 7 the reward is delivered here at
                // once; other platforms wait for onRewardedAdClosed.
                override fun onRewardVerify(rewardItem: RewardItem) {
                    rewardVerifyPending = true
                    LogUtil.d(tag, "onRewardVerify")
                    if (ad.adNetworkPlatformId == 7 && rewardComplete == false){
                        notifyRewardSuccess()
                        reportVideoWatchFinish()
                    }
                }

                override fun onRewardedAdClosed() {
                    LogUtil.d(tag, "onRewardedAdClosed")
                    val closedAd = shownAd
                    // Reads shownAd rather than the captured ad; if no verify has arrived,
                    // notifyRewardSuccess returns without delivering.
                    if (closedAd != null && closedAd.adNetworkPlatformId != 7 && rewardComplete == false){
                        notifyRewardSuccess()
                        reportVideoWatchFinish()
                    }
                }

                override fun onSkippedVideo() {
                    LogUtil.d(tag, "onSkippedVideo")

                }
                // Reloads with a pending show so the next cached ad is shown automatically, and
                // rebuilds the dialog while the user waits.
                override fun onRewardedAdShowFail(adError: AdError) {
                    waitingForCache = true
                    loadAdWithConfig()
                    dismissLoadingDialog()
                    showLoadingDialog()
                    LogUtil.d(tag, "onRewardedAdShowFail message = ${adError.message} code ${adError.code}")

                }
            })

            ad.showRewardAd(activity)
            // Platform id 7 gets the 30 s post-show timer; every other platform gets the 20 s
            // show-callback timer.
            if (ad.adNetworkPlatformId == 7){
                startTimeOut()
            }else{
                startShowTimeOut()
            }
            forceShow = false
            LogUtil.d(tag, "showRewardAd adNetworkPlatformId: ${ad.adNetworkPlatformId}" + "   adNetworkRitId：" + ad.adNetworkRitId+ "   preEcpm: " + ad.preEcpm)
        }
    }

    /**
     * Any type other than the two event codes leaves moduleType empty.
     */
    private fun setModuleType() {
        moduleType = ""
        if (callBackType == EventCodes.SIGN_WITHDRAW) {
            moduleType = "签到提现弹窗"
        } else if (callBackType == EventCodes.NEW_USER) {
            moduleType = "新人好礼"
        }
        Log.d(tag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * Builds a new GMRewardAd on each call and sends custom data for each network plus the reward
     * id as extra data.
     */
    private fun loadRewardAd() {
        val activity = activity
        loadedAd = GMRewardAd(activity, AdIdUtils.getXrhlRewardId())
        // A load that a later one replaced (a show asks again while the preload still runs) reports nothing.
        val requested = loadedAd
        val map: MutableMap<String, String> = HashMap()
        map["pangle"] = "pangle media_extra"
        map["gdt"] = "gdt custom data"
        map["ks"] = "ks custom data"
        val rewardId = AdIdUtils.getRewardId()
        map["gromoreExtra"] = rewardId
        var downloadType = 0
        // A stored flag of 1 selects download type 1; any other value, or no value, keeps 0.
        val hgState = SpHelper.getInt("KEY_AD_HE_GUI", 0)
        if (hgState == 1) {
            downloadType = 1
        }
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(false)
            //当前广告设置声音的初始状态。需要在 0和1之间 ，0为无声，1为有声，该设置仅在视频广告中生效。
            .setVolume(0f)
            .setGMAdSlotGDTOption(
                GMAdOptionUtil.getGMAdSlotGDTOption().build()
            )
            .setGMAdSlotBaiduOption(
                GMAdOptionUtil.getGMAdSlotBaiduOption()
                    .build()
            )
            .setDownloadType(downloadType)
            // 广告平台配置功能-自定义参数
            .setCustomData(map)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setBidNotify(true)
            .setUserID(UserManager.getInstance().userId)
            .setUseSurfaceView(false)
            .setOrientation(Configuration.ORIENTATION_PORTRAIT)
            .build()
        Analytics.getInstance().onEvent(AppConstants.instance, "count_reward_video_load", if (isOldUser) "old" else "new")
        loadedAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoLoadFail(adError: AdError) {
                if (loadedAd !== requested) return
                loadSuccess = false
                // Example: the constructor's call makes the count 1, two failures retry it up to
                // 3, and the third failure stops, resets the count to 0 and logs the fail event.
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    // The dialog is closed only when a show is waiting; waitingForCache itself is
                    // left set.
                    if (waitingForCache) {
                        dismissLoadingDialog()
                    }
                    Analytics.getInstance().onEvent(
                        AppConstants.instance,
                        "count_reward_video_load_fail",
                        adError.code.toString() + adError.message
                    )
                } else {
                    loadAdWithConfig()
                }
                Log.e(tag, "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = $loadTryCount")
            }

            // Marks the load done and logs the multi-bidding eCPM list; a show still needs
            // isReady, which is checked in showRewardAd4.
            override fun onRewardVideoAdLoad() {
                if (loadedAd !== requested) return
                loadSuccess = true
                loadTryCount = 0
                Log.e(tag, "load RewardVideo ad success !")
                if (loadedAd != null) {
                    val listEcpm = loadedAd?.multiBiddingEcpm
                    if (listEcpm != null && listEcpm.isNotEmpty()) {
                        for (ecpmInfo in listEcpm) {
                            if (ecpmInfo != null) {
                                LogUtil.d(
                                    tag,"多阶+client相关信息 AdNetworkPlatformId" + ecpmInfo.adNetworkPlatformId +
                                            "  AdNetworkRitId:" + ecpmInfo.adNetworkRitId +
                                            "  ReqBiddingType:" + ecpmInfo.reqBiddingType + "  PreEcpm:" + ecpmInfo.preEcpm +
                                            "  LevelTag:" + ecpmInfo.levelTag + "  ErrorMsg:" + ecpmInfo.errorMsg
                                )
                            }
                        }
                    }
                    Log.e(tag, "load RewardVideo ad success " + loadedAd?.isReady)
                    LogUtil.e(tag,"reward ad loadinfos: " + loadedAd?.adLoadInfoList)
                }
            }

            // Caching ends the loading timeout and marks the cache in ClickUtils; a waiting show
            // is run at once.
            override fun onRewardVideoCached() {
                if (loadedAd !== requested) return
                cancelLoadingTimer()
                loadTryCount = 0
                Analytics.getInstance().onEvent(
                    AppConstants.instance,
                    "count_reward_video_load_success",
                    if (isOldUser) "old" else "new"
                )
                Log.d(tag, "onRewardVideoCached....缓存成功")
                ClickUtils.markCached()
                loadSuccess = true
                if (waitingForCache) {
                    waitingForCache = false
                    showRewardAd4()
                }
            }
        })
    }

    /**
     * 加载广告
     */
    private fun loadAdWithConfig() {
        // Raised on every call, including the calls from the timers and the show paths, so those
        // share the failure retry budget.
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.d(tag, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            LogUtil.d(tag, "load ad 当前config配置不存在，正在请求config配置....")
            // 设置load对应的config回调
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * A true result means the latest load succeeded; it does not ensure the ad is ready to show.
     */
    fun isLoadSuccess():Boolean{
        return loadSuccess
    }

    /**
     * Resets all per-show state, replaces the stored activity with the caller's, and either shows
     * the ad or, when ads are hidden or the reward switch is 1, delivers the reward at once.
     */
    fun showRewardVideo(activity: Activity, type: Int, callBack:SuccessCallback) {
        LogUtil.d(tag, "showRewardVideo callBackType = $type")
        // Throttles taps only while ads are not hidden; a throttled call leaves the previous
        // callback and state untouched.
        if (!ClickUtils.canClick() && AppConstants.instance.isAdHidden() == false) {
            LogUtil.d(tag, "2 点击太快 showType = ")
            return
        }
        rewardVerifyPending = false
        isOldUser = AdIdUtils.isOldUser()
        this.activity = activity
        showReported = false
        retryCount = 0
        rewardComplete = false
        callBackType = type
        rewardCallback = callBack
        // Example: not hidden and switch 0 shows the ad; hidden, or switch 1, sets the pending
        // flag and calls the callback without an ad.
        if (!AppConstants.instance.isAdHidden() && AppConfigLoader.currentConfig.rewardGoldAdSwitch!= 1) {
            // 未登陆的时候直接播放
            showRewardAd4()
        } else {
            rewardVerifyPending = true
            notifyRewardSuccess()
        }
    }

    /**
     * Works as a one-shot gate: it needs rewardVerifyPending, clears it, sets rewardComplete and
     * clears the playing flag before calling back.
     */
    private fun notifyRewardSuccess() {
        if (rewardVerifyPending.not()) {
            LogUtil.e(tag, "setCallback isRewardVerify = false")
            return
        }
        rewardVerifyPending = false
        AppConstants.instance.setRewardPlaying(false)

        rewardComplete = true
        // 激励广告观看完成回调
        LogUtil.e(tag, "setCallback moduleType = $moduleType")
        Analytics.getInstance().onEvent(
            AppConstants.instance,
            "count_reward_video_play_complete",
            if (isOldUser) "old" else "new"
        )
        LogUtil.e(tag, "rewardVideoAd Callback")
        rewardCallback?.success()
        // Clearing the callback keeps a later call in the same show from reaching it again.
        rewardCallback = null
    }

    /**
     * Implemented by callers of showRewardVideo; success is called at most once for each show
     * request.
     */
    interface SuccessCallback {
        fun success()
    }
}
