/*
 * Backs the red-envelope falling screen. requestRedFallInfo stores the countdown length, and
 * startCountDown turns it into per-second LiveData values ending with -1. totalRedNum, which is
 * set from outside this class, is claimed through requestHbyMoney: after a reward video, once an
 * EventBus TaskRewardEvent arrives, or when a full-screen ad closes. The instance registers with
 * EventBus when created and unregisters in onCleared, which also cancels the timer.
 */
package com.garrilix.walk.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.GoldDoubleSuccessEvent
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.PositionEvent
import com.garrilix.common.event.TaskRewardEvent
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdEventListener
import unnamed.CallbackObserver
import unnamed.SuccessObserver
import unnamed.UserManager
import java.util.Random

class RedEnvelopRainFallingViewModel : BaseViewModel() {

    var redFallInfoLiveData = MutableLiveData<RedFallInfoBean>()
    var redPackageLiveData = MutableLiveData<RedFallPackageBean>()
    var countDownLiveData = MutableLiveData<Long>()
    var adSkipLiveData = MutableLiveData<Boolean>()
    //激励视频广告接口类
    private var adPresenter: VideoAdPresenter? = null
    //全屏视频广告
    private var fullScreenPresenter: FullScreenPresenter? = null
    var goldLiveData = MutableLiveData<GoldBean>()
    val dailyTaskResultLiveData: MutableLiveData<DailyTaskResultBean.Result> = MutableLiveData()
    /**
     * Sent unchanged as the claim amount; nothing in this class changes it.
     */
    var totalRedNum = 0
    /**
     * Written only by requestRedFallInfo. If startCountDown runs before that response arrives, the
     * timer length is 0 ms and it goes almost straight to -1.
     */
    var countDownSeconds = 0
    var countDownTimer : CountDownTimer? = null

    init {
        // The guard keeps this object from being registered twice with the default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Random()
    }

    /**
     * 领取红包降落福利金
     */
    private fun requestHbyMoney() {
        val log = "totalRedNum:" + totalRedNum.toInt()
        Log.e("zhoumu",log)
        // Only a success updates redPackageLiveData; no failure handler is passed.
        ApiClient.request(this).hbyMoney(UserManager.getInstance().userId, totalRedNum,
                SuccessObserver { redPackageLiveData.setValue(it) })
    }

    /**
     * 广告跳过按钮被点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkip(event: PositionEvent) {
        Log.e("zhoumu","视频跳过")
        adSkipLiveData.setValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops further onTick calls from posting to LiveData after the view model is
        // cleared.
        countDownTimer?.let { it.cancel() }
        EventBus.getDefault().unregister(this)
    }

    /**
     * 视频翻倍获取金币回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleSuccessEvent(event: GoldDoubleSuccessEvent?) {
        event ?: return
        // Gold-double events for any other position are ignored.
        if (event.position != 1081) {
            return
        }
        goldLiveData.setValue(event.data)
    }

    /**
     * 视频观看完成，领取红包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskRewardEvent?) {
        event ?: return
        // Every RED_FALL_AD reward event posts a claim with the current totalRedNum, so each
        // completed reward video sends one request.
        if (event.type != EventCodes.RED_FALL_AD) {
            return
        }
        requestHbyMoney()
        Log.e("zhoumu","奖励视频观看完成--")
    }

  /**
     * 展示广告
     * @param placementId
     * @param type
     */
    fun showAd(activity: Activity,placementId :Int,type: Int) {
        // With type 0, a reward video plays and the claim comes later through onTaskDoneEvent. Any
        // other type shows a full-screen ad and claims in onAdClose. The video presenter is kept
        // after the first call, while the full-screen presenter is fetched on every call.
        if (type == 0) {
            if (adPresenter == null) {
                adPresenter = VideoAdPresenter.getInstance(activity)
            }
            adPresenter?.setPosition(placementId,"","")
            adPresenter?.setCallback(null)
            adPresenter?.showRewardVideo(14000,activity)
        } else {
            fullScreenPresenter = FullScreenPresenter.getInstance(activity).apply {
                this.showAd(placementId,object : AdEventListener{
                    override fun onAdShow() {

                    }
                    override fun onAdDismiss() {

                    }
                    override fun onAdClose() {
                        // 广告关闭后领取红包
                        requestHbyMoney()
                    }
                } , activity)
            }
        }
    }

    fun requestRedFallInfo() {
        ApiClient.request(this).redFallInfo(CallbackObserver({
            // The seconds are stored before the LiveData post, so an observer can call
            // startCountDown straight from that update. The failure lambda is empty, so nothing is
            // posted on error.
            countDownSeconds = it?.count_down!!
            redFallInfoLiveData.setValue(it)
        },
            { }))
    }

    fun requestFinishDailyTask() {
        ApiClient.request(this).finishDailyTask(
            CallbackObserver(
                { dailyTaskResultLiveData.setValue(it) },
                {
                    // Posting null tells observers that the request failed.
                    dailyTaskResultLiveData.setValue(null)
                })
        )
    }

    /**
     * 开始倒计时
     */
    fun startCountDown() {
        val countDownInterval = 1000
        // With countDownSeconds = 10, the timer runs 10000 ms and ticks every 1000 ms. Each tick
        // posts millis / 1000 floored, roughly 10, 9, and so on.
        countDownTimer = object : CountDownTimer(countDownSeconds * 1000L, countDownInterval.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                countDownLiveData.setValue((millisUntilFinished / 1000))
            }

            override fun onFinish() {
                countDownTimer?.let { it.cancel() }
                // -1 marks the end, so it cannot be confused with a tick that floors to 0.
                countDownLiveData.setValue(-1L)
            }
        }
        countDownTimer?.let { it.start() }
    }
}
