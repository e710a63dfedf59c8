/*
 * Runs a nine-cell lottery screen that shows a draw count and draws by button, by the centre cell
 * or automatically. Grid data arrives through view model live data and drives the count text, the
 * start-button image, the grid adapter and the marquee. Each draw result is sent to a gold dialog,
 * a withdraw dialog, or a gift animation followed by a rewarded ad. Dismiss callbacks from these
 * dialogs call tryAutoLottery, so draws chain while the stored auto switch is on and draws remain.
 * Closing or destroying the screen releases the view model, and destroying it can raise a shared
 * flag.
 */
package com.garrilix.walk.plays.fragment

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentNineLotteryBinding
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.plays.viewmodel.NineLotteryViewModel
import unnamed.BarUtils
import unnamed.FlagLiveDataHolder
import unnamed.GsonUtils
import unnamed.LotteryAdapter
import unnamed.SpHelper
import unnamed.AppConfigLoader
import unnamed.StatusBarHelper

class NineLotteryFragment : WithdrawBaseFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    private val TAG = "NineLotteryFragment"
    /**
     * Ad type passed to showAdForLottery after the gift animation: 3 for a type-3 result, 1 for a
     * type-4 result, and 0 until either happens.
     */
    private var videoType = 0

    /**
     * Only copied into the withdraw request when doWithdraw runs with source 1; no shown code
     * changes it from 2.
     */
    private var txType = 2
    private var isAutoLottery = false // 自动抽奖开关
    private var lotteryAdapter: LotteryAdapter? = null

    init {
        Handler(Looper.getMainLooper())
    }

    override fun layoutId(): Int = R.layout.fragment_nine_lottery

    /**
     * Every observer uses this fragment as its lifecycle owner, so callbacks stop once the
     * fragment is destroyed.
     */
    override fun createObserver() {
        super.createObserver()
        // 九宫格数据加载完成
        mViewModel.lotteryBeanLiveData.observe(this) { data ->
            onLotteryBeanLoaded(data)
        }
        // 抽奖结果(金币/提现/红包等)
        mViewModel.luckyResultObserver.observe(this) { ret ->
            onLuckyResultObserved(ret)
        }
        // 抽奖数据刷新
        mViewModel.lotteryResultLiveData.observe(this) { data ->
            onLotteryResultObserved(data)
        }
        // 刷新九宫格
        mViewModel.adRefreshLiveData.observe(this) { data ->
            refreshAdapter(data)
        }
        // Only a value of exactly true starts an automatic draw; false or any other value is
        // ignored.
        mViewModel.autoLotteryFlag.observe(this) { data ->
            onAutoLotteryFlagChanged(data)
        }
        // 提现结果
        mViewModel.withdrawInfoLiveData.observe(this) { data ->
            onWithdrawInfoChanged(data)
        }
        // 每日提现任务
        mViewModel.dailyTaskLiveData.observe(this) { data ->
            checkDailyTaskWithdraw(data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        activity?.let {
            BarUtils.transparentStatusBar(it)
            BarUtils.setStatusBarLightMode(it)
            StatusBarHelper.setHeight(mDatabind.flStatusBar, BarUtils.getStatusBarHeight(activity))
        }

        // Starts the grid load; the result arrives through lotteryBeanLiveData, which triggers
        // onLotteryBeanLoaded.
        mViewModel.loadData("0", "1")
        showBottomAd()

        refreshAutoLotteryIcon()

        // 九宫格列表点击
        mDatabind.gridView.setOnItemClickListener { adapterView, view, position, id ->
            onGridItemClick(adapterView, view, position, id)
        }

        // 开始抽奖按钮点击
        mDatabind.startButton.setOnClickListener { view ->
            onStartClick(view)
        }

        // ✅ 正式事件入口：切换自动抽奖开关
        mDatabind.autoLotteryButton.setOnClickListener { view ->
            onAutoLotteryClick(view)
        }

        // 关闭按钮点击
        mDatabind.closeButton.setOnClickListener { view ->
            onCloseClick(view)
        }

    }

    // 底部广告
    private fun showBottomAd() {
        // No banner is created when ads are hidden, so adContainer stays empty.
        if (AppConstants.instance.isAdHidden()) {
            return
        }
        val presenter = BannerAdPresenter(requireActivity())
        presenter.setAdInfo(1, "抽现金大奖底部")
        presenter.showAd(mDatabind.adContainer, requireActivity())
    }

    /**
     * Builds the withdraw request from the rule data of a draw result and hands it to the view
     * model. Source 1 means the request came from the withdraw-money dialog.
     */
    private fun doWithdraw(auto: WithdrawInfoData?, source: Int) {
        mViewModel.setWithdrawInfo(auto)
        // The money is taken from the view model's current withdrawData, not from auto. Example:
        // money 0.5 gives 0.5 >= 0.3, so withdraw is allowed; a missing value counts as 0 and
        // blocks it.
        mViewModel.setCanWithdraw(mViewModel.withdrawData?.money?.toFloat() ?: 0f >= 0.3)

        // A JSON round trip converts WithdrawInfoData into WithdrawInfoBean, so only fields whose
        // JSON names match carry over.
        val jsonStr = GsonUtils.toJson(auto)
        val txInfo = GsonUtils.fromJson(jsonStr, WithdrawInfoBean::class.java)
        if (source == 1) {
            txInfo?.txType = txType
        }
        // The server amount is copied into user_money so the request carries both fields with the
        // same value.
        txInfo?.let {
            it.user_money = txInfo.money
        }
        Log.e("xiaoming","txInfo:${GsonUtils.toJson(txInfo)}")
        Log.e("xiaoming","提现参数:${GsonUtils.toJson(txInfo)}")
        mViewModel.startWithdraw(requireActivity(), txInfo!!, source)
    }

    /**
     * Writes the inverse of the cached flag, then refreshAutoLotteryIcon reads it back, so
     * isAutoLottery holds the new value before the check below.
     */
    private fun onAutoLotteryClick(view: View) {
        // ✅ 点击即切换开关
        SpHelper.putBoolean("KEY_AUTO_LOTTERY", !isAutoLottery)

        // ✅ 立即刷新图标
        refreshAutoLotteryIcon()

        Log.e("666666", "isAutoLottery:$isAutoLottery")
        Log.e("666666", "isLotteryRunning:${mViewModel.isLotteryRunning()}")

        // Turning the switch on while idle draws at once; turning it off never stops a draw
        // already running.
        if (isAutoLottery && !mViewModel.isLotteryRunning()) {
            tryAutoLottery()
        }
    }

    private fun refreshAutoLotteryIcon() {
        // 从 SP 读取
        isAutoLottery = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)

        // The switch defaults to true when nothing is stored, so a first visit shows the selected
        // icon.
        mDatabind.autoLotteryIcon.setImageResource(
            if (isAutoLottery) R.mipmap.luck_red_icon_select
            else R.mipmap.luck_red_icon_unselect
        )
    }

    /**
     * isAuto is true for automatic draws and for taps on the centre cell. With a zero count these
     * return without drawing; only the start button then falls through to the ad or free grant.
     */
    private fun startLottery(isAuto: Boolean) {
        val value = mViewModel.lotteryBeanLiveData.value
        val lingquAdType = value?.lingqu_ad_type // 广告类型
        val cxjdjNum = value?.cxjdj_num // 抽奖次数
        // Throws if the grid data has not loaded; callers from clicks guard against null, and
        // tryAutoLottery skips when the draw count is null.
        if (cxjdjNum!! > 0) {
            // Spends one draw. The refreshed count comes back through lotteryResultLiveData and
            // updateLotteryViews.
            mViewModel.playDirectLottery() // 直接开始抽奖
        } else {
            // 没有抽奖次数
            // 自动抽奖时需要还有抽奖次数才会触发
            // 不容许播放广告再次获取抽奖次数
            if (isAuto) {
                // Stops automatic chains from playing ads on their own once the draws are used up.
                return
            }
            // 有广告类型 播放广告获取抽奖次数
            // 没有广告类型 直接获取抽奖次数
            if (lingquAdType!! > 0) {
                // 观看视频
                mViewModel.showAdForLottery(requireActivity(),
                    20081,
                    lingquAdType) {
                }
            } else {
                mViewModel.lotteryWithoutAd()
            }
        }
    }

    /**
     * ClickUtils.canClick comes first, so a throttled tap skips the other checks.
     */
    private fun onStartClick(view: View) {
        // 容许点击&&抽奖未在进行中&&九宫格数据不为空
        if (ClickUtils.canClick()
            && !mViewModel.isLotteryRunning()
            && (mViewModel.lotteryBeanLiveData.value != null)) {
            startLottery(false)
        }
    }

    /**
     * Releases the view model before finishing the host activity; onDestroy calls release again
     * later.
     */
    private fun onCloseClick(view: View) {
        mViewModel.release()
        activity?.apply {
            finish()
        }
    }

    /**
     * Example: a lunbo list of two texts shows the marquee with both; an empty list hides it.
     */
    private fun onLotteryBeanLoaded(data: NineLotteryBean) {
        updateLotteryViews(data)
        // 初始化抽奖View
        initLotteryAdapter(data.list!!)
        // 初始化更新跑马灯View
        val onlines = ArrayList<String>()
        data.lunbo!!.onEach {
            onlines.add(it.text!!)
        }
        mDatabind.marqueeLayout.visibility = if (onlines.isEmpty()) View.GONE else View.VISIBLE
        if (onlines.isNotEmpty()) {
            mDatabind.marqueeView.setData(onlines)
        }
        // 尝试展示插屏广告>自动抽奖
        if (!mViewModel.tryShowInterstitial(requireActivity())) {
            // Automatic drawing starts only when no interstitial was shown at load.
            tryAutoLottery()
        }
    }

    private fun onGridItemClick(
        adapterView: AdapterView<*>,
        view: View,
        position: Int,
        id: Long,
    ) {
        Log.e("xiaoming","点击position:$position")
        // 点击中间格子开始抽奖
        if (ClickUtils.canClick()
            && !mViewModel.isLotteryRunning()
            && position == 4) {
            // Only position 4, the middle of a three-by-three grid, starts a draw; taps on other
            // cells are only logged.
            startLottery(true)
        }
    }

    /**
     * A new adapter is built on each load; refreshAdapter later notifies whatever adapter is
     * current.
     */
    private fun initLotteryAdapter(list: List<LotteryData>) {
        lotteryAdapter = LotteryAdapter(context, list);
        mDatabind.gridView.adapter =  lotteryAdapter;
    }

    /**
     * The data argument is not read; amount and type come from the view model's withdrawData and
     * txInfo.
     */
    private fun onWithdrawInfoChanged(data: WithdrawInfoBean?) {
        val money = mViewModel.withdrawData?.money
        val txType = mViewModel.txInfo?.txType
        showWithdrawSuccessDialog(money.toString(), txType!!)
    }

    /**
     * Redraws cells from the list the adapter already holds; the update flag is not read.
     */
    private fun refreshAdapter(update: Boolean) {
        lotteryAdapter?.notifyDataSetChanged()
    }

    /**
     * Acts only on true. The result payload is read from luckyResultLive, and resetLuckyState
     * clears it after dispatch, so each result is handled once.
     */
    private fun onLuckyResultObserved(luckyResult: Boolean) {
        if (luckyResult) {
            mDatabind.startButton.visibility = View.VISIBLE
            val data = mViewModel.luckyResultLive.value
            val type = data?.type
            when (type) {
                1 -> {
                    // 增加金币
                    val result = mViewModel.luckyResultLive.value
                    showGoldDialog(result?.gold.toString(), "")
                }
                2 -> {
                    // 增加余额
                    val result = mViewModel.luckyResultLive.value
                    showWithdrawMoneyDialog(result?.tixian_gui_ze?.money.toString())
                }
                3,4 -> {
                    // 幸运礼包
                    Log.e("xiaoming","幸运礼包-后台返回-type:$type")
                    // Example: type 4 gives videoType 1 and type 3 gives 3; playGiftAnimation's
                    // end listener passes this value to the ad.
                    videoType = if (type == 4) 1 else 3
                    // 播放礼包动画
                    Log.e("xiaoming","幸运礼包--videoType:$videoType")
                    playGiftAnimation()
                }
                else -> {

                }
            }
            mViewModel.resetLuckyState()
        }
    }

    private fun onLotteryResultObserved(data: NineLotteryBean) {
        updateLotteryViews(data)
    }

    /**
     * Parameter is Any?, so the equality check with true also rejects null and non-boolean values.
     */
    private fun onAutoLotteryFlagChanged(data: Any?) {
        if (data == true) {
            tryAutoLottery()
        }
    }

    // 刷新抽奖次数与按钮
    private fun updateLotteryViews(data: NineLotteryBean) {
        // Example: cxjdj_num 0 and lingqu_ad_type 2 show "0", make the limit text visible and set
        // the ad button image; cxjdj_num 3 hides the limit text and shows the start image.
        mDatabind.cxjdjNumText.text = data.cxjdj_num.toString()
        mDatabind.limitTimeText.text = "限时+${data.lingqu_ad_num}"
        mDatabind.limitTimeText.visibility = if (data.cxjdj_num!! > 0) View.GONE else View.VISIBLE
        if (data.cxjdj_num!! <= 0) {
            mDatabind.startButton.setImageResource(
                if (data.lingqu_ad_type!! > 0)
                    R.mipmap.circle_lottery_btn_ad
                else
                    R.mipmap.circle_lottery_btn
            )
        } else {
            mDatabind.startButton.setImageResource(R.mipmap.icon_nine_lottery_start)
        }
    }

    /**
     * Position is ignored; closing the gold dialog only tries to continue automatic drawing.
     */
    private fun onLotteryDialogDismissed(position: Int) {
        tryAutoLottery()
    }

    /**
     * Example: switch on and a count of 2 starts a draw; a count of 0 or grid data not yet loaded
     * does nothing.
     */
    private fun tryAutoLottery() {
        isAutoLottery = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)

        val data =
            mViewModel.lotteryBeanLiveData.value

        val cxjdjNum = data?.cxjdj_num

        // Reads the stored switch again so toggles made elsewhere are honoured; skips if the grid
        // data is not loaded.
        if (isAutoLottery && (cxjdjNum ?: 0) > 0) {
            // ✅ 自动抽奖不看广告
            startLottery(true)
        }
    }

    private fun showWithdrawSuccessToast() {
        ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
    }

    /**
     * Closing the success dialog resumes automatic drawing through tryAutoLottery.
     */
    private fun showWithdrawSuccessDialog(money: String, type: Int) {
        NewTwoWithdrawSuccessDialog.show(requireActivity(), money, 0,4, type) {
            tryAutoLottery()
        }
    }

    /**
     * Returns early when the host activity is already destroyed, so no toast is posted for a
     * closed screen.
     */
    private fun checkDailyTaskWithdraw(data: DailyTaskResultBean.Result?) {
        if (mActivity.isDestroyed) {
            return
        }
        val task = data?.xjdrwtx
        task?.let {
            // Example: finish_num 3, need_num 3 and is_tx false qualify; 0 of 0 fails the first
            // test, and is_tx true fails the last.
            val success = it.finish_num > 0 && it.finish_num == it.need_num && it.is_tx == false
            if (success) {
                // The toast is posted on the root view 500 ms later rather than shown at once.
                mDatabind.root.postDelayed({
                    showWithdrawSuccessToast()
                }, 500)
            }
        }
    }

    /**
     * Action 1 starts a withdraw with the rule data of the latest draw result; any other action
     * only closes the dialog.
     */
    private fun showWithdrawMoneyDialog(money: String) {
        HomeRandomTxDialog.show(mActivity, money) { action ->
            if (action == 1) {
                val ruleData = mViewModel.luckyResultLive.value?.tixian_gui_ze
                doWithdraw(ruleData, 1)
            }
        }
    }

    private fun playGiftAnimation() {
        // Stops any earlier run before the gift layout is shown and the animation source is set
        // again.
        mDatabind.giftAnimation.cancelAnimation()
        mDatabind.giftAnimation.clearAnimation()
        mDatabind.giftLayout.visibility = View.VISIBLE
        mDatabind.giftAnimation.setImageAssetsFolder("giftlottery")
        mDatabind.giftAnimation.setAnimation("gift_lottery.json")
        mDatabind.giftAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                Log.e("xiaoming","礼包动画结束----")
                // The throttle check gates the ad: when it refuses, the gift layout stays visible
                // and no ad is shown.
                if (ClickUtils.canClick()) {
                    mDatabind.giftLayout.visibility = View.GONE
                    Log.e("xiaoming","展示视频----:${getVideoType()}")
                    // 展示视频
                    mViewModel.showAdForLottery(requireActivity(),
                        20080,
                        getVideoType()
                    ) {
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        mDatabind.giftAnimation.playAnimation()
    }

    /**
     * Example: cddn 1 raises secondFlag only on the first destroy in the process, because
     * adShownOnDestroy lives in the companion; cddn 2 raises it on every destroy; other values do
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.release()
        val cfg = AppConfigLoader.currentConfig
        val cddn = cfg.ad_cddn_list?.cddn_ad_ccxjdjymfhcdy ?: 0

        if (cddn == 1 && !adShownOnDestroy) {
            adShownOnDestroy = true
            FlagLiveDataHolder.secondFlag.value = true
        } else if (cddn == 2) {
            FlagLiveDataHolder.secondFlag.value = true
        }
    }

    fun getVideoType() : Int {
        return videoType
    }

    /**
     * The dialog is shown only if ClickUtils.canClick allows it, so a throttled call drops the
     * gold result silently.
     */
    fun showGoldDialog(goldNum: String?, did: String) {
        if (ClickUtils.canClick()) {
            val dialog = ShowGoldDialogFragment.newInstance()
            dialog.setData(
                goldNum,
                RefreshHomeEvent.POSITION_NINE_LOTTERY,
                false,
                "抽现金大奖金币弹窗",
                did
            )
            // Dismissal runs onLotteryDialogDismissed, which may start the next automatic draw.
            dialog.setCallback { position ->
                onLotteryDialogDismissed(position)
            }
            dialog.show(childFragmentManager, TAG)
        }
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by all instances of this fragment and is
         * never reset in the shown code.
         */
        private var adShownOnDestroy = false
    }
}
