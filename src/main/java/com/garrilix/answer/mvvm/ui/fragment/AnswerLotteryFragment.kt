/*
 * Runs a lottery-wheel screen: it loads page data through the view model and sets the draw button
 * to one of three states (cooldown countdown, ready, or out of chances) from the remaining count
 * and cooldown. A click on the draw button shows an interstitial or a rewarded video ad. The
 * ad-completion events arrive through EventBus, lock the button and call refreshLottery. The
 * result LiveData stores the result, sets its energy and spins the wheel, and rotateEnd opens an
 * award dialog whose buttons can claim the reward, offer a doubling video or leave the page. Most
 * state changes reload the page after 300 ms so the count and cooldown stay current.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.PrizeGuidePopup
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerLotteryBinding
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryGoldDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryRetainDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerLotteryPageBean
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.FeatureSwitch
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.widget.wheelsurfview.RotateListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.Analytics
import unnamed.BarUtils
import unnamed.SpHelper
import unnamed.StatusBarHelper

/**
 * 页面功能 : 答题抽奖
 */
class AnswerLotteryFragment : BaseDbFragment<AnswerLotteryViewModel, FragmentAnswerLotteryBinding>(), RotateListener {

    /**
     * Last non-null page data; onLotteryClick reads its is_not_skip_ad flag to choose the ad type.
     */
    private var pageBean: AnswerLotteryPageBean? = null
    /**
     * Latest draw result, set in applyResult. The award dialog, the event handlers and
     * onLotteryResult all read it, and applyResult and applyDoubleReward change its energy and
     * is_double in place.
     */
    private var resultBean: AnswerLotteryResultBean? = null
    /**
     * -1 means no countdown is running; otherwise it holds the cd_time the current timer was
     * started with, so showPageView can tell whether to restart it.
     */
    private var countdownSeconds = -1
    /**
     * The award dialog currently shown, kept so showAwardDialog can close it before opening a
     * replacement.
     */
    private var popupView: BasePopupView? = null
    private var countDownTimer: CountDownTimer? = null

    override fun layoutId(): Int {
        return R.layout.fragment_answer_lottery
    }

    /**
     * Only triggers the request; the result reaches showPageView or onRequestFailed through the
     * observers set up in createObserver.
     */
    override fun initData() {
        loadPageData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val fragmentActivity: FragmentActivity? = activity
        if (fragmentActivity != null) {
            BarUtils.transparentStatusBar(fragmentActivity)
            StatusBarHelper.setHeight(mDatabind.flTranslucent, BarUtils.getStatusBarHeight(fragmentActivity))
            InterFullSinglePresenter.getInstance(fragmentActivity)
        }
        mDatabind.viewModel = mViewModel
        mDatabind.fragment = this
        mDatabind.lifecycleOwner = this
        // Makes rotateEnd the bridge from the finished spin to the award dialog.
        mDatabind.wheelView.setRotateListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // gone; each handler checks isDetachedOrDestroyed first.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks and onFinish reloads once the fragment is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
    }


    override fun createObserver() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even though
        // the fragment itself lives on.
        mViewModel.pageBean().observe(viewLifecycleOwner) { showPageView(it) }
        mViewModel.requestFailed().observe(viewLifecycleOwner) { onRequestFailed(it) }
        mViewModel.lotteryResult().observe(viewLifecycleOwner) { onResultChanged(it) }
        mViewModel.awardResult().observe(viewLifecycleOwner) { onLotteryResult(it) }
    }



    /**
     * @param event : 广告回调
     *
     * description : 页面广告事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (isDetachedOrDestroyed()) {
            return
        }
        // REWARD_DOUBLE is the position code that loadRewardVideo uses for the doubling video; the
        // claim is resent with the result's jp_str and is_double, and its response reaches
        // onLotteryResult.
        if (event.type == 5000 && event.code == EventCodes.REWARD_DOUBLE) {
            resultBean?.apply {
                mViewModel.doubleReward(jp_str, is_double.toString())
            }
        } else if (event.type == 5000 && event.code == EventCodes.LOTTERY_VIDEO) {
            // The button is disabled and greyed before refreshLottery, so no second draw can start
            // while the result is pending; the result comes back through lotteryResult into
            // onResultChanged.
            mDatabind.btnLottery.setEnabled(false)
            mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
            mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
            mDatabind.cardBorder.setStrokeColor(Color.parseColor("#838080"))
            mViewModel.btnText().value = "看视频抽奖励"
            mViewModel.refreshLottery()
        }
    }

    /**
     * @param event : 广告回调
     *
     * description : 页面广告事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RewardEvent) {
        if (isDetachedOrDestroyed()) {
            return
        }
        // 1052 is the code passed to showInterstitialAd in onLotteryClick, so this branch does the
        // same locking and refresh as the LOTTERY_VIDEO branch.
        if (event.code == 1052) {
            mDatabind.btnLottery.setEnabled(false)
            mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
            mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
            mDatabind.cardBorder.setStrokeColor(Color.parseColor("#838080"))
            mViewModel.btnText().value = "看视频抽奖励"
            mViewModel.refreshLottery()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the guide bubble reappears whenever the page comes back to the
        // foreground.
        showPrizeGuide()
    }

    /**
     * description : 驻留弹窗
     *
     */
    private fun showRetainDialog() {
        val bdv = XPopup.Builder(mActivity)
        bdv.dismissOnTouchOutside(false)
        bdv.dismissOnBackPressed(false)

        // The first callback does nothing; only the second one starts the doubling video.
        val retainDialog = AnswerLotteryRetainDialog(mActivity,
                {
                },
                {
                    loadRewardVideo(EventCodes.REWARD_DOUBLE)
                })
        bdv.asCustom(retainDialog)
        retainDialog.show()
    }

    /**
     * description : 广告加载
     *
     */
    private fun loadRewardVideo(code: Int) {
        val videoAdPresenter = VideoAdPresenter.getInstance(mActivity)
        // No callback is set here; the fragment reacts to completion only through the MessageEvent
        // handler, which matches on the code passed to setPosition.
        videoAdPresenter.setCallback(null)
        videoAdPresenter.setPosition(code, "", "")
        videoAdPresenter.showRewardVideo(5000, mActivity)
    }

    /**
     * @param bean : 抽奖结果数据
     *
     * description : 抽奖结果回调
     */
    private fun onResultChanged(bean: AnswerLotteryResultBean?) {
        // The page is reloaded after 300 ms so the remaining count and cooldown reflect the draw
        // just made.
        applyResult(bean)
        GlobalScope.launch {
            delay(300L)
            loadPageData()
        }
    }

    /**
     * @param bean : 页面数据
     *
     * description : 页面数据展示
     */
    private fun showPageView(bean: AnswerLotteryPageBean?) {
        // A null page is treated as a failure: a toast is shown and the page is left.
        if (bean == null) {
            ToastUtils.showToast("获取数据失败！")
            goBack()
        } else {
            pageBean = bean
            mViewModel.countText().value = "(${bean.cj_surplus_count}次)"
            mViewModel.todayText().value = "今日还剩余${bean.cj_surplus_count}次机会"
            // With cd_time 30 and 3 chances left, this branch starts a 30 000 ms timer; a tick
            // with 29 400 ms left shows "29s后可抽".
            if (bean.cd_time > 0 && bean.cj_surplus_count > 0) {
                mDatabind.btnLottery.setEnabled(false)
                mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
                mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
                mDatabind.cardBorder.setStrokeColor(Color.parseColor("#838080"))
                if (countdownSeconds != bean.cd_time) {
                    countdownSeconds = bean.cd_time
                    // Restarted only when the server's cd_time differs from the running countdown,
                    // so repeated page reloads with the same value keep the existing timer instead
                    // of stacking new ones. The old timer is cancelled here, so a changed cd_time
                    // while one is running leaves only the new one ticking.
                    countDownTimer?.cancel()
                    countDownTimer = object : CountDownTimer(countdownSeconds * 1000L, 1000) {
                        // Resetting to -1 lets the next page load restart a timer even if it has
                        // the same cd_time; the reload is expected to bring cd_time 0 and enable
                        // the button.
                        override fun onFinish() {
                            countDownTimer?.cancel()
                            countdownSeconds = -1
                            GlobalScope.launch {
                                delay(300L)
                                loadPageData()
                            }
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // Ticks can still fire after the view is detached, so the text update
                            // is skipped then.
                            if (!isDetachedOrDestroyed()) {
                                mViewModel.btnText().value = "${(millisUntilFinished / 1000).toInt()}s后可抽"
                            }
                        }
                    }.apply {
                        start()
                    }
                }
            } else if (bean.cd_time == 0 && bean.cj_surplus_count > 0) {
                // Reset so that any later cooldown value starts a fresh timer.
                countdownSeconds = -1
                countDownTimer?.cancel()
                mDatabind.btnLottery.setEnabled(true)
                mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn)
                mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_yellow)
                mDatabind.cardBorder.setStrokeColor(Color.parseColor("#AA6929"))
                mViewModel.btnText().value = "看视频抽奖励"
            } else {
                // Reached when no chances are left, or when cd_time is below zero with chances
                // left.
                countDownTimer?.cancel()
                mDatabind.btnLottery.setEnabled(false)
                mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
                mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
                mDatabind.cardBorder.setStrokeColor(Color.parseColor("#838080"))
                mViewModel.btnText().value = "明日再来"
            }
        }
    }

    /**
     * @param bean : 奖励结果
     *
     * description : 奖励领取结果回调
     */
    private fun onLotteryResult(bean: AnswerLotteryResultBean?) {
        if (isDetachedOrDestroyed()) {
            return
        }

        // The reaction depends on the stored resultBean, not on the bean argument. Position 2
        // shows a tip, positions 4, 6 and 8 go through the doubling path, and position 7 leaves
        // the page.
        resultBean?.apply {
            when (jp_pos) {
                2 -> showToast("时间加速包已生效，系统能量恢复时\n间提升1倍。")
                4, 6, 8 -> applyDoubleReward()
                7 -> goBack()
            }
        }
        // Position 7 has already left the page, so no reload is done; a null resultBean still
        // reloads.
        if (resultBean?.jp_pos != 7) {
            GlobalScope.launch {
                delay(300L)
                loadPageData()
            }
        }
    }

    /**
     * description : 初始化页面展示数据
     */
    private fun loadPageData() {
        mViewModel.loadPage()
    }

    /**
     * description : 戳气泡
     */
    private fun showPrizeGuide() {
        // No guide bubble is shown while ads are hidden.
        if (AppConstants.instance.isAdHidden()) {
            return
        }
        val popup = PrizeGuidePopup(mActivity)
        popup.setItem(1, "抽奖赢道具")
        popup.show(mDatabind.prizeView, mActivity)
    }

    /**
     * @param text : 气泡提示语内容
     *
     * description : 气泡展示
     */
    private fun showToast(text: String) {
        val toastView = LayoutInflater.from(mActivity).inflate(R.layout.view_toast_tips, null)
        val view = toastView.findViewById<TextView>(R.id.textView)
        view?.apply {
            setText(text)
            // Left alignment keeps the multi-line tip from position 2 readable.
            gravity = Gravity.LEFT
        }
        ToastUtils.showCustomView(mActivity, toastView)
    }

    /**
     * @param fail : 接口失败原因
     *
     * description : 请求接口失败处理
     */
    private fun onRequestFailed(fail: RequestFailModel) {
        // Any failed request ends the page after its message is shown.
        ToastUtils.showToast(fail.errMsg)
        goBack()
    }

    /**
     * description : 转盘动画结束事件
     *
     */
    override fun rotateEnd(position: Int, des: String) {
        // The position and description from the wheel are ignored; the dialog is built from
        // resultBean.
        showAwardDialog()
    }

    override fun rotateBefore(go: ImageView?) {}

    override fun rotating(ValueAnimator: ValueAnimator?) {}

    /**
     * description : 开始抽奖
     *
     */
    fun onLotteryClick() {
        // Clicks are throttled to one per 1000 ms under the key "clickLottery".
        if (ClickUtils.canClick("clickLottery", 1000)) {
            val isOpen = FeatureSwitch.isOn("cgmccjkqpsp")
            // An interstitial is used only when the page allows it and the feature switch is on;
            // both paths end in the same lock-and-refresh handling in the event handlers.
            if (null != pageBean && pageBean!!.is_not_skip_ad && isOpen) {
                showInterstitialAd(1052)
            } else {
                loadRewardVideo(EventCodes.LOTTERY_VIDEO)
            }
            Analytics.getInstance().onEvent(activity, "lotterypg_beginbutton_click")
        }
    }

    /**
     * description : 返回上一个页面
     *
     */
    fun goBack() {
        mActivity.onBackPressed()
    }

    /**
     * @param bean : 抽奖结果
     *
     * description : 事件分发处理
     */
    private fun applyResult(bean: AnswerLotteryResultBean?) {
        // Energy is overwritten for some positions before the spin: 4 becomes 1, 6 becomes 10 and
        // 8 becomes 5; other positions keep the server value.
        resultBean = bean
        bean?.apply {
            when (jp_pos) {
                4 -> energy = 1
                6 -> energy = 10
                8 -> energy = 5
            }
        }
        bean?.apply {
            // The wheel is given jp_pos, so the animation stops on the prize that was won.
            mDatabind.wheelView.startRotate(jp_pos)
        }
    }

    /**
     * description : 插屏广告
     *
     */
    private fun showInterstitialAd(code: Int) {
        val presenter = InterFullSinglePresenter.getInstance(mActivity)
        presenter.showAd(code, null, mActivity)
    }

    /**
     * description : 奖励领取弹窗
     *
     */
    private fun showAwardDialog() {
        if (isDetachedOrDestroyed()) {
            return
        }
        resultBean?.apply {
            // Closes the previous dialog first, so only one award dialog is open when
            // applyDoubleReward reopens it.
            if (popupView != null && popupView!!.isShow) {
                popupView?.dismiss()
            }
            val bdv = XPopup.Builder(mActivity)
            bdv.dismissOnTouchOutside(false)
            bdv.dismissOnBackPressed(false)
            val retainDialog = AnswerLotteryGoldDialog(mActivity, this,
                    {
                        // First callback: a doubling-eligible result (is_double 1 at position 4, 6
                        // or 8) opens the retain dialog; positions 2 and 7 send the claim;
                        // position 1 leaves only if the guide flag in SpHelper is unset.
                        if (is_double == 1 && (jp_pos == 4 || jp_pos == 6 || jp_pos == 8)) {
                            showRetainDialog()
                        } else if (jp_pos == 2) {
                            mViewModel.doubleReward(jp_str, is_double.toString())
                        } else if (jp_pos == 1) {
                            if (!SpHelper.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)) {
                                goBack()
                            }
                        } else if (jp_pos == 7) {
                            mViewModel.doubleReward(jp_str, is_double.toString())
                        }
                    },
                    {
                        // Second callback: eligible results get the retain dialog, and position 7
                        // gets the pd retain dialog.
                        if (is_double == 1 && (jp_pos == 4 || jp_pos == 6 || jp_pos == 8)) {
                            showRetainDialog()
                        } else if (jp_pos == 7) {
                            showPdRetainDialog()
                        }
                    },
                    {
                        // Third callback: eligible results start the doubling video directly,
                        // without the retain dialog.
                        if (is_double == 1 && (jp_pos == 4 || jp_pos == 6 || jp_pos == 8)) {
                            loadRewardVideo(EventCodes.REWARD_DOUBLE)
                        } else if (jp_pos == 7) {
                            showPdRetainDialog()
                        }
                    })
            bdv.asCustom(retainDialog)
            // Stored so that a later showAwardDialog call can dismiss this instance.
            popupView = retainDialog
            retainDialog.show()
        }
    }

    /**
     * description : 挽留弹窗
     *
     */
    private fun showPdRetainDialog() {
        val bdv = XPopup.Builder(mActivity)
        bdv.dismissOnTouchOutside(false)
        bdv.dismissOnBackPressed(false)
        // The second callback reopens the award dialog from the current resultBean.
        val retainDialog = AnswerLotteryPdRetainDialog(mActivity, 0,
                {
                },
                {
                    showAwardDialog()
                })
        bdv.asCustom(retainDialog)
        retainDialog.show()
    }

    /**
     * description : 翻倍事件处理
     */
    private fun applyDoubleReward() {
        resultBean?.apply {
            // is_double is cleared before doubling, so the reopened dialog falls into the
            // non-doubling branches and cannot double again; for example, energy 5 becomes 10
            // once.
            if (is_double == 1) {
                is_double = 0
                energy *= 2
                showAwardDialog()
            }
        }
    }
}
