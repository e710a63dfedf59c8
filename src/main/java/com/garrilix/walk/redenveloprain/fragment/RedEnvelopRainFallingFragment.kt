/*
 * Runs a red-packet rain screen in stages. A short delay hides the loading views and plays a scale
 * animation on the center image twice, with the countdown field and numberScaleAnim shared across
 * the animation callbacks. It then asks the view model for rain info, and when that arrives it
 * starts the falling view and the view model's countdown, counting each packet click in
 * totalRedNum. When the countdown reports -1, the falling view resets, the total shows for two
 * seconds, and a result dialog either closes the screen or shows an ad. Gold and daily-task live
 * data open a reward dialog or a delayed toast.
 */
package com.garrilix.walk.redenveloprain.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallBinding
import com.garrilix.walk.dialog.RedFallResultAdDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.redenveloprain.view.RedPacketFallingView
import com.garrilix.walk.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.lxj.xpopup.XPopup
import unnamed.BarUtils
import unnamed.GsonUtils
import unnamed.NamedRunnable
import unnamed.StatusBarHelper
import unnamed.ThreadUtils

/**
 * 红包雨下落场景 Fragment
 * 执行红包雨下落动画，模拟红包雨从天而降的场景
 */
class RedEnvelopRainFallingFragment : BaseVmDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallBinding>() {

    // Tag for fragment
    private val logTag = "RedEnvelopRainFallingFragment"
    
    // Countdown state
    var countdown = 2
    
    // Number scale animation
    var numberScaleAnim: Animation? = null
    
    // Handler for delayed callbacks
    private val handler = Handler()

    override fun layoutId(): Int {
        return R.layout.fragment_red_envelop_rain_fall
    }

    /**
     * Status bar styling and the placeholder height are applied only while an activity is
     * attached; the click listeners and the start sequence are set up either way.
     */
    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            // 设置沉浸式状态栏
            BarUtils.transparentStatusBar(it)
            BarUtils.setStatusBarLightMode(it)

            // 为状态栏占位View设置高度，避免与内容重叠
            StatusBarHelper.setHeight(mDatabind.flStatusBar, BarUtils.getStatusBarHeight(activity))
        }

        initClickListeners()
    }

    /**
     * 初始化点击监听器
     */
    private fun initClickListeners() {
        // Both the top-left icon and the back button close the host activity at any stage,
        // including mid-rain.
        mDatabind.topLeftIv.setOnClickListener {
            activity?.finish()
        }
        
        mDatabind.backButton.setOnClickListener {
            activity?.finish()
        }

        // After 100 ms the pre-start views are hidden and the center image and bottom image are
        // shown, so the ready/go animation plays on a clean layout.
        ThreadUtils.postDelayed(object : NamedRunnable() {
            override fun run() {
                // 显示倒计时
                mDatabind.loadingView.visibility = View.GONE
                mDatabind.topLeftIv.visibility = View.GONE
                mDatabind.redCenterIv.visibility = View.GONE
                mDatabind.startLayout.visibility = View.GONE
                mDatabind.centerIv.visibility = View.VISIBLE
                mDatabind.titleView.visibility = View.GONE
                mDatabind.bottomIv.visibility = View.VISIBLE

                mDatabind.redPacketView.drawBackground()
                startNumberScaleAnim()
            }

        }, 100)

        // Each click callback adds exactly one to totalRedNum, which becomes the "+N" shown when
        // the countdown ends. The effect is played at the clicked item's coordinates with the
        // width and height passed by the view.
        mDatabind.redPacketView.setOnRedPacketClickListener(object : RedPacketFallingView.OnRedPacketClickListener{
            override fun onRedPacketClick(
                fallingItem: RedPacketFallingView.FallingItem,
                width: Int,
                height: Int
            ) {
                // 累加总红包数量
                mViewModel.totalRedNum++
                // 播放点击效果
                mDatabind.effectView.playEffect(
                    fallingItem.itemX,
                    fallingItem.itemY,
                    width,
                    height,
                    "1",
                    true
                )

            }
        })
    }

    override fun createObserver() {
        // 获取到红包雨信息后开始下落
        mViewModel.redFallInfoLiveData.observe(this){
            // Rain info arriving is the only shown trigger for the game itself: it switches to the
            // falling view and result layout, then starts the countdown and the falling.
            mDatabind.redCenterIv.visibility = View.GONE
            mDatabind.centerIv.visibility = View.GONE
            mDatabind.redPacketView.visibility = View.VISIBLE
            mDatabind.topLeftIv.visibility = View.GONE
            mDatabind.redBgIv.visibility = View.GONE
            mDatabind.bottomIv.visibility = View.GONE
            mDatabind.resultLayout.visibility = View.VISIBLE
            // The counter is zeroed before the countdown and falling begin, so a second rain-info
            // emission starts a fresh tally.
            mViewModel.totalRedNum = 0
            mViewModel.startCountDown()
            mDatabind.redPacketView.startFalling()
        }

        // 观察倒计时
        mViewModel.countDownLiveData.observe(this) { countdown ->
            if (countdown != null && countdown == -1L) {
                // -1 is treated as the end marker. Any other value is written as the remaining
                // time; for example, emissions 3, 2, 1 are shown in turn, and -1 then stops the
                // rain.
                mDatabind.redPacketView.reset()
                mDatabind.rewardLayout.visibility = View.VISIBLE
                mDatabind.rewardText.text = "+${mViewModel.totalRedNum}"
                // The two-second pause goes through the fragment's own handler, whose callbacks
                // are removed in onDestroy, so the result dialog is not shown after destruction.
                handler.postDelayed({
                    mDatabind.rewardLayout.visibility = View.GONE
                    showAdResultDialog()
                }, 2000)
            }else{
                mDatabind.countdownText.text = countdown.toString()
            }
        }

        // 观察红包项收到结果
        mViewModel.redPackageLiveData.observe(this) { response ->
            Log.e("xiaoming", "领取金币:${GsonUtils.toJson(response)}")
            // A packet reward first requests the daily-task update and then opens the gold dialog
            // with the response's did. The plain gold observer below passes an empty did instead.
            mViewModel.requestFinishDailyTask()
            showRewardDialog(response.gold.toString(), response.did)
        }
        
        // 观察红包项领取结果
        mViewModel.goldLiveData.observe(this) { response ->
            showRewardDialog(response.gold.toString(), "")
        }

        mViewModel.dailyTaskResultLiveData.observe(this) { result ->
            // 检查提现任务完成状态并弹出Toast
            if (!isDetachedOrDestroyed() && result != null) {
                // The toast fires only when finish_num is positive, equals need_num and is_tx is
                // false. For example, 3 of 3 not withdrawn shows it after 500 ms, while 2 of 3 or
                // 3 of 3 already withdrawn does not.
                val txTask = result.hbyrwtx
                if (txTask != null) {
                    val finishNum = txTask.finish_num
                    val needNum = txTask.need_num
                    // 判断 finish_num > 0 且 finish_num == need_num 且 is_tx 为 false
                    if (finishNum > 0 && finishNum == needNum && !txTask.is_tx) {
                        // 延迟500毫秒显示提示
                        mDatabind.root.postDelayed({
                            ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
                        }, 500)
                    }
                }
            }
        }
    }
    
    /**
     * 显示广告结果弹窗
     */
    private fun showAdResultDialog() {
        // The rain info is read back from the live data for the dialog. The countdown that leads
        // here is started only from the rain-info observer, so a value has been posted by then.
        val redFallInfo = mViewModel.redFallInfoLiveData.value
        activity?.let { activity ->
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    RedFallResultAdDialog(
                        activity,
                        redFallInfo!!,
                        { status ->
                            if (status == 0){
                                // Status 0 closes the screen; any other status shows an ad under
                                // the RED_FALL_AD event code, using the ad_type from the same rain
                                // info.
                                this@RedEnvelopRainFallingFragment.activity?.finish()
                            }else{

                                mViewModel.showAd(requireActivity(),
                                    EventCodes.RED_FALL_AD,
                                    redFallInfo?.ad_type!!)


                            }
                        }
                    )
                )
                .show()
        }
    }
    
    /**
     * 显示奖励弹窗
     */
    fun showRewardDialog(goldNum: String?, did: String) {
        // 页面状态无效时不显示
        if (isDetachedOrDestroyed()) return
        
        // When ClickUtils reports that a click is not allowed yet, the reward dialog is skipped
        // entirely rather than queued.
        if (!ClickUtils.canClick()) {
            return
        }
        ShowGoldDialogFragment.newInstance().apply {
            setData(
                goldNum,
                RefreshHomeEvent.POSITION_RED_FALL,
                false,
                "红包雨结果弹窗",
                did
            )
            // Close type 0 finishes the activity; other close types only dismiss the dialog and
            // leave the screen open.
            setCallback { closeType ->
                if (closeType == 0) {
                    this@RedEnvelopRainFallingFragment.activity?.finish()
                }
            }
        }.show(childFragmentManager, logTag)
    }
    
    /**
     * 开始数字缩放动画
     */
    private fun startNumberScaleAnim() {
        // The animation is loaded once per call and replayed on the same image. Its listener is
        // attached right after starting, and it fires only on end.
        numberScaleAnim = AnimationUtils.loadAnimation(activity, R.anim.number_scale_anim)
        mDatabind.centerIv.startAnimation(numberScaleAnim)
        
        numberScaleAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }
            
            override fun onAnimationRepeat(animation: Animation?) {
            }
            
            override fun onAnimationEnd(animation: Animation?) {
                // Trace from the initial value 2: the first end makes it 1, so the go image is
                // set, widened and replayed after 500 ms. The second end makes it 0, which stops
                // the loop and requests rain info after 300 ms.
                countdown--
                if (countdown == 0) {
                    // 停止动画并重置状态
                    numberScaleAnim?.cancel()
                    numberScaleAnim?.setAnimationListener(null)
                    // Cancelling, dropping the listener and clearing the view animation leave the
                    // center image still, so no further end callback decrements the countdown.
                    mDatabind.centerIv.clearAnimation()
                    
                    // 倒计时结束，请求红包雨信息
                    ThreadUtils.postDelayed(object : NamedRunnable() {
                        override fun run() {
                            // Both delayed runnables recheck the fragment state, because the
                            // fragment may be gone by the time ThreadUtils runs them.
                            if (isDetachedOrDestroyed()) return
                            
                            if (mViewModel != null) {
                                mViewModel.requestRedFallInfo()
                            }
                        }
                    }, 300)
                } else {
                    // 延时500ms后更新UI
                    ThreadUtils.postDelayed(object : NamedRunnable() {
                        override fun run() {
                            if (isDetachedOrDestroyed()) return
                            
                            val imageResId = if (countdown == 2) {
                                R.mipmap.icon_red_fall_ready
                            } else {
                                R.mipmap.icon_red_fall_go
                            }
                            mDatabind.centerIv.setImageResource(imageResId)
                            
                            // 倒计时小于2时，将图片宽度设为266dp
                            if (countdown < 2) {
                                val layoutParams = mDatabind.centerIv.layoutParams
                                // The fixed 266 dp width is converted to pixels for the current
                                // screen density before being applied.
                                layoutParams.width = ScreenUtils.dp2px(context, 266f)
                                mDatabind.centerIv.layoutParams = layoutParams
                            }
                            
                            // 重新播放动画
                            if (numberScaleAnim != null) {
                                mDatabind.centerIv.startAnimation(numberScaleAnim)
                            }
                        }
                    }, 500)
                }
            }
            
        })
    }
    
    /**
     * Only the fragment's handler is cleared here. The ThreadUtils runnables rely on their own
     * isDetachedOrDestroyed checks instead.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消所有待处理的回调
        handler.removeCallbacksAndMessages(null)
    }
}
