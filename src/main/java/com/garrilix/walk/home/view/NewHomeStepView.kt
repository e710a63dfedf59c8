/*
 * Builds and drives the home step screen. onCreateView inflates the layout, registers a row binder
 * for each data class on a MultiTypeAdapter and asks the presenter to load page data. The
 * presenter answers through showUserInfo or showLoadError. showUserInfo needs the first row to be
 * a NewHomeMainUserInfo: it stores that row as userInfo, replaces dataList and starts per-tick
 * countdowns for header tasks, video tasks and list tasks. dataList is shared by the adapter, the
 * three timers and the EventBus handlers, which change items in place and refresh single rows.
 * onCreateView registers with EventBus, and onStop unregisters and stops all three timers.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RtaTargetEvent
import com.garrilix.common.utils.AppInstallUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.home.view.binder.AtmTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeLotteryTaskBinder
import com.garrilix.walk.home.view.binder.HomeMeDividerBinder
import com.garrilix.walk.home.view.binder.HomeSingleImageTaskBinder
import com.garrilix.walk.home.view.binder.HomeTaskListItemViewBinder
import com.garrilix.walk.home.view.binder.HomeToolImageTaskBinder
import com.garrilix.walk.home.view.binder.HorizontalImageViewBinder
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import com.garrilix.walk.home.view.binder.MarqueeImageBinder
import com.garrilix.walk.home.view.binder.NewHomeTaskCategoryTitleBinder
import com.garrilix.walk.home.view.binder.SingleImageListBinder
import com.garrilix.walk.home.view.binder.VideoTaskViewBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.TimerHelper
import com.garrilix.walk.widget.FloatingWidget
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigLoader
import unnamed.Analytics
import unnamed.HomeStepCallback
import unnamed.HomeStepListener
import unnamed.LogUtil
import unnamed.NumberUtil
import unnamed.RewardListener
import unnamed.SpHelper
import unnamed.onSafeClick

/**
 * 首页视图
 */
class NewHomeStepView(private val activity: Activity, private val presenter: NewHomeStepPresenter,
                      private val listener: HomeStepListener) : PullRefreshLayout.OnRefreshListener,
    RewardListener, HomeStepCallback, View.OnTouchListener {

    private val tag = "HomeStepView"
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var pullRefreshLayout: PullRefreshLayout? = null
    /**
     * Set by showLoadError and cleared by showUserInfo and clearLoadingFlag.
     */
    private var hasLoadError = false
    private var layoutManager: XLinearLayoutManager? = null
    /**
     * This same list instance is handed to adapter.setItems, so the timers change items the
     * adapter already shows and only need notifyItemChanged.
     */
    private val dataList = mutableListOf<Any>()
    private var adapter: MultiTypeAdapter? = null
    private var floatingWidget: FloatingWidget? = null
    /**
     * A second floating icon, shown only when the loaded data carries a non-empty cgpfrk_icon.
     */
    private var thousandsPassWidget: FloatingWidget? = null
    private var rootLayout: RelativeLayout? = null
    /**
     * Runs the video-task countdown through startVideoTime and is stopped in onStop.
     */
    private val videoTimer: TimerHelper = TimerHelper()
    private var animationLayout: LinearLayout? = null
    /**
     * Runs the list-task countdown through startTaskTime and is stopped in onStop.
     */
    private val taskTimer: TimerHelper = TimerHelper()
    /**
     * Runs the header task and yundong red-time countdown through startHbTime and is stopped in
     * onStop.
     */
    private val hbTimer: TimerHelper = TimerHelper()
    /**
     * First row of the last successful load; checkHomeGuide, onTouch and updateTaskBeans read and
     * change it.
     */
    private var userInfo: NewHomeMainUserInfo? = null

    /**
     * The NewHomeDoubleTask binder needs a FragmentActivity, so it is registered only when the
     * host activity is one. Every other class is registered unconditionally.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        adapter = MultiTypeAdapter().also { adapter ->
            adapter.register(NewHomeMainUserInfo::class.java, MainChargeItemViewBinder(activity, presenter, this@NewHomeStepView))
            adapter.register(HomeSingleImageTask::class.java, HomeSingleImageTaskBinder())
            adapter.register(NewHomeSingleTask::class.java, SingleImageListBinder())
            if (activity is FragmentActivity) {
                adapter.register(NewHomeDoubleTask::class.java, MarqueeImageBinder(activity))
            }
            adapter.register(HomeLotteryTask::class.java, HomeLotteryTaskBinder())
            adapter.register(HomeImageTask::class.java, HorizontalImageViewBinder())
            adapter.register(HomeToolImageTask::class.java, HomeToolImageTaskBinder { notifyToolImageClick() })
            adapter.register(HomeMeDivider::class.java, HomeMeDividerBinder())
            adapter.register(HomeTaskCategoryTitle::class.java, NewHomeTaskCategoryTitleBinder())
            adapter.register(VideoTaskInfo::class.java, VideoTaskViewBinder())
            adapter.register(ATMTaskInfo::class.java, AtmTaskViewBinder())
            adapter.register(HomeTask.DataBean.ListBean::class.java, HomeTaskListItemViewBinder(EventCodes.LIST_ITEM, 0))
        }
        // rootLayout is force-unwrapped here, so it must already be inflated, as onCreateView does
        // before calling this method.
        recyclerView = rootLayout!!.findViewById(R.id.recycler_view)
        emptyView = rootLayout!!.findViewById(R.id.empty_view)
        loadingBar = rootLayout!!.findViewById(R.id.loading_bar)
        pullRefreshLayout = rootLayout!!.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootLayout!!.findViewById(R.id.animationLay)
        layoutManager = XLinearLayoutManager(activity).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView?.layoutManager = layoutManager
        // The timers refresh rows on every tick, and turning off the item animator stops changed
        // rows from animating each time.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
        // onTouch hides the Lmk guide on the first touch and returns false, so scrolling still
        // works.
        recyclerView?.setOnTouchListener(this)
        // The empty view works as a retry button, throttled by ClickUtils.canClick to ignore
        // repeated taps.
        emptyView?.setOnClickListener {
            if (ClickUtils.canClick()) {
                autoRefresh()
            }
        }
        pullRefreshLayout?.setOnRefreshListener(this)
        floatingWidget = rootLayout!!.findViewById(R.id.floatingWidget)
        floatingWidget?.setOnClickListener { listener.showRedPackAnswerDialog() }
        animationLayout?.setOnClickListener {
            val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
            activity.startActivity(intent)
        }
        thousandsPassWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        thousandsPassWidget?.let { widget ->
            widget.onSafeClick {
                Analytics.getInstance().onEvent(AppConstants.instance, "homepg_1000yuanicon_click")
                listener.openCcyPage()
            }
        }
    }

    private fun stopVideoTimer() {
        videoTimer.stop()
    }

    private fun showEmptyView() {
        emptyView?.setVisibility(View.VISIBLE)
    }

    private fun notifyToolImageClick() {
        listener.openInnerSplash()
    }

    /**
     * On each tick, for every NewHomeMainUserInfo row, each header task's times and the row's
     * yundong red time are decremented while above 1, and the row is refreshed if anything
     * changed. For example, times of 3 go to 2, then 1, and then stay at 1.
     */
    private fun startHbTime() {
        hbTimer.start(0, 1100) {
            if (adapter != null && dataList.isNotEmpty()) {
                val dataSize: Int = dataList.size
                var isNeedRefresh = false
                for (i in 0 until dataSize) {
                    val any: Any = dataList[i]
                    if (any is NewHomeMainUserInfo) {
                        val newHomeMainUserInfo: NewHomeMainUserInfo = any
                        val taskBeanList: List<MainHeaderTaskBean>? = newHomeMainUserInfo.getTaskBeanList()
                        if (taskBeanList != null) {
                            val taskSize: Int = taskBeanList.size
                            for (t in 0 until taskSize) {
                                val bean: MainHeaderTaskBean? = taskBeanList[t]
                                if (bean != null) {
                                    val time: Int = bean.getTimes()
                                    // The floor is 1, not 0, which matches the greater-than-1
                                    // checks in updateTaskBeans and showUserInfo that decide
                                    // whether to start this timer.
                                    if (time > 1) {
                                        bean.setTimes(time - 1)
                                        isNeedRefresh = true
                                    }
                                }
                            }
                        }
                        val data: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean? = newHomeMainUserInfo.getData()
                        // A row without data counts as 0 and is left untouched.
                        val yundong_red_time: Int = data?.getYundong_red_time() ?: 0
                        if (yundong_red_time > 1) {
                            val yundongTime: Int = newHomeMainUserInfo.getData()?.getYundong_red_time() ?: 0
                            newHomeMainUserInfo.getData()?.setYundong_red_time(yundongTime - 1)
                            isNeedRefresh = true
                        }
                        if (isNeedRefresh) {
                            adapter?.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    private fun hideLoading() {
        loadingBar?.setVisibility(View.GONE)
    }

    private fun hideEmptyView() {
        emptyView?.setVisibility(View.GONE)
    }

    /**
     * Runs only while the presenter's loading flag is false, and sets it, so repeated triggers
     * such as the delayed RtaTargetEvent do nothing until the presenter clears it. When the two
     * config switches select the RTA path, index 1 is set and the guide check is put off until
     * checkRtaState or getRtaIsTargetSuccess sees that index.
     */
    private fun checkRtaTarget() {
        if (!presenter.getLoadingFlag()) {
            presenter.setLoadingFlag(true)
            if (!AppConfigLoader.currentConfig.isRta_is_tx() && AppConfigLoader.currentConfig.isZfb_rta_switch()) {
                presenter.setCurrentIndex(1)
                presenter.requestRefresh()
            } else {
                checkHomeGuide()
            }
        }
    }

    private fun initChargeAndLoad() {
        // Resets the Lmk position to -1 before the first load, as autoRefresh does on a reload.
        MainChargeItemViewBinder.Companion.setLmkPosition(-1)
        presenter.loadPageData()
    }

    private fun stopTaskTimer() {
        taskTimer.stop()
    }

    /**
     * After starting the guide flow, the Lmk guide in the header row is switched on only when the
     * main guide is not showing and the home guide is no longer needed. Row 0 is then refreshed,
     * because the user info binder draws it.
     */
    private fun checkHomeGuide() {
        GuideHomeHelper.getInstance(activity).startGuideFlow()
        LogUtil.d(tag, "GuideMainUtils.isGuideShowing()==" + GuideMainUtils.guideShowing + ",GuideHomeHelper.isNeedShowHomeGuide()==" + GuideHomeHelper.shouldShowGuide())
        userInfo?.getData()?.setShowGuideLmk(!GuideMainUtils.guideShowing && !GuideHomeHelper.shouldShowGuide())
        adapter?.notifyItemChanged(0)
    }

    /**
     * On each tick, every list-task row with a countdown above 0 loses one and is refreshed. For
     * example, 2 goes to 1 and then to 0, where it stops.
     */
    private fun startTaskTime() {
        taskTimer.start(0, 1100) {
            if (adapter != null && dataList.isNotEmpty()) {
                val dataSize: Int = dataList.size
                for (i in 0 until dataSize) {
                    val any: Any = dataList[i]
                    if (any is HomeTask.DataBean.ListBean) {
                        val listBean: HomeTask.DataBean.ListBean = any
                        val countdown: Int = listBean.getCountdown()
                        if (countdown > 0) {
                            listBean.setCountdown(countdown - 1)
                            adapter?.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    private fun startVideoTime() {
        // Only VideoTaskInfo rows are touched; a row without data counts as no time left.
        videoTimer.start(0, 1100) {
            if (adapter != null && dataList.isNotEmpty()) {
                val dataSize: Int = dataList.size
                for (i in 0 until dataSize) {
                    val any: Any = dataList[i]
                    if (any is VideoTaskInfo) {
                        val videoTaskInfo: VideoTaskInfo = any
                        val remainTime: Int = videoTaskInfo.getData()?.getRemain_time() ?: 0
                        if (remainTime > 0) {
                            // getData() cannot be null here, because remainTime is above 0 only
                            // when data was present.
                            videoTaskInfo.getData().setRemain_time(remainTime - 1)
                            adapter?.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    private fun stopHbTimer() {
        hbTimer.stop()
    }

    fun getRootView(): View? {
        return rootLayout
    }

    fun getUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }

    /**
     * The second argument is true here and false in onFlowReward, which is the only difference
     * between the two reward paths.
     */
    fun onSignReward(signRewardBean: SignRewardBean) {
        LogUtil.d("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.showSignGold("" + signRewardBean.getGold(), true)
    }

    /**
     * Clears both the loading and the empty indicators before reloading, so the retry tap on the
     * empty view gives a fresh screen.
     */
    fun autoRefresh() {
        hideLoading()
        hideEmptyView()
        MainChargeItemViewBinder.Companion.setLmkPosition(-1)
        LogUtil.i(tag, "loadPageData--onAutoRefresh")
        presenter.loadPageData()
    }

    /**
     * Finishes a guide check that checkRtaTarget put off, then resets the index to -1 so it runs
     * only once.
     */
    fun checkRtaState() {
        if (presenter.getCurrentIndex() == 1) {
            checkHomeGuide()
            presenter.setCurrentIndex(-1)
        }
    }

    /**
     * Acts only when checkRtaTarget has set index 1, and resets it to -1 in both branches. When
     * the is_rta_target config is on, the guide check happens from the dialog callbacks rather
     * than right away.
     */
    fun getRtaIsTargetSuccess() {
        if (AppConfigLoader.currentConfig.isIs_rta_target()) {
            if (presenter.getCurrentIndex() == 1) {
                // 命中目标用户时先弹提现弹窗，关闭后再检查首页引导
                TargetWithdrawDialog.Companion.show(activity, { mMoney ->
                    NewWithdrawSuccessDialog.Companion.show(activity, mMoney, 4, 0) { checkHomeGuide() }
                }) { checkHomeGuide() }
                presenter.setCurrentIndex(-1)
            }
        } else if (presenter.getCurrentIndex() == 1) {
            checkHomeGuide()
            presenter.setCurrentIndex(-1)
        }
    }

    /**
     * Pairs with onCreateView: it unregisters the EventBus subscriber and stops all three
     * countdowns. Rows keep whatever values they had reached.
     */
    fun onStop() {
        EventBus.getDefault().unregister(this)
        stopVideoTimer()
        stopHbTimer()
        stopTaskTimer()
    }

    @SuppressLint("InflateParams")
    fun onCreateView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        rootLayout = LayoutInflater.from(activity).inflate(R.layout.new_home_step_view, null) as RelativeLayout
        initAdapter()
        SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickUtils.init()
        LogUtil.i(tag, "loadPageData--onCreate")
        initChargeAndLoad()
    }

    override fun onHomeRefresh() {
        listener.onHomeRefresh()
    }

    /**
     * Replaces the header task list, clears the cache flag and refreshes row 0. It then starts the
     * hb countdown if any task still has times above 1, the same threshold at which startHbTime
     * stops decrementing. Nothing happens when userInfo or the list is null.
     */
    fun updateTaskBeans(list: List<MainHeaderTaskBean>?) {
        userInfo?.setCache(false)
        userInfo?.setTaskBeanList(list)
        userInfo?.getTaskBeanList()?.let { beanList ->
            adapter?.notifyItemChanged(0)
            val size: Int = beanList.size
            for (i in 0 until size) {
                val bean: MainHeaderTaskBean? = beanList[i]
                if (bean != null && bean.getTimes() > 1) {
                    startHbTime()
                    break
                }
            }
        }
    }

    fun onFlowReward(flowRewardBean: FlowRewardBean) {
        listener.showSignGold("" + flowRewardBean.getGold(), false)
    }

    override fun onTaskClick(homeTask: MainHeaderTaskBean?) {
        listener.showRtaDialog(homeTask)
    }

    /**
     * Row 0 holds the user info row once a load has succeeded.
     */
    fun notifyFirstItemChanged() {
        adapter?.notifyItemChanged(0)
    }

    override fun onRewardFail(errMsg: String) {
        LogUtil.i(tag, "errMsg = $errMsg")
    }

    /**
     * Empty or null data keeps the current rows and shows the empty view only when the adapter has
     * nothing. A first row that is not NewHomeMainUserInfo, or one without data, shows the empty
     * view instead. Both of those early returns also skip the RTA or guide check at the end.
     */
    fun showUserInfo(list: List<Any>?) {
        LogUtil.i(tag, "showUserInfo----")
        hideLoading()
        hasLoadError = false
        pullRefreshLayout?.setRefreshing(false)
        if (adapter != null) {
            if (list.isNullOrEmpty()) {
                if (adapter?.getItems().isNullOrEmpty()) {
                    showEmptyView()
                }
                return
            } else if (list[0] != null && list[0] is NewHomeMainUserInfo) {
                userInfo = list[0] as NewHomeMainUserInfo
                val data: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean = userInfo?.getData() ?: run {
                    showEmptyView()
                    return
                }
                // The floating widgets are set up only while the activity is alive. Glide is bound
                // to the application context from AppConstants.instance, and the error drawable
                // covers a failed image load.
                if (floatingWidget != null && !isActivityGone()) {
                    val pfhb_icon: String? = data.getPfhb_icon()
                    LogUtil.i(tag, "floatUrl = $pfhb_icon")
                    if (TextUtils.isEmpty(pfhb_icon)) {
                        floatingWidget?.stop()
                        LogUtil.i(tag, "floatingWidget stop ")
                    } else {
                        val requestBuilder: RequestBuilder<Drawable> = Glide.with(AppConstants.instance).load(pfhb_icon).error(R.mipmap.home_icon_piao)
                        floatingWidget?.init()
                        floatingWidget?.let { widget ->
                            requestBuilder.into(widget)
                            widget.attach(activity)
                            widget.setOffset(8)
                            widget.start()
                            LogUtil.i(tag, "floatingWidget start ")
                        }
                    }
                }
                if (!isActivityGone() && thousandsPassWidget != null) {
                    val cgpfrk_icon: String? = data.getCgpfrk_icon()
                    if (TextUtils.isEmpty(cgpfrk_icon)) {
                        thousandsPassWidget?.stop()
                    } else {
                        Analytics.getInstance().onEvent(AppConstants.instance, "homepg_1000yuanicon_show")
                        // The second widget is set up 800 ms later and is looked up again through
                        // a safe call when that delayed block runs.
                        rootLayout?.postDelayed({
                            thousandsPassWidget?.let { widget ->
                                widget.init()
                                widget.let { w ->
                                    val builder: RequestBuilder<Drawable> = Glide.with(AppConstants.instance).load(cgpfrk_icon).error(R.mipmap.home_float_thousands_pass)
                                    builder.into(w)
                                }
                                widget.attach(activity)
                                widget.setOffset(8)
                                widget.start()
                            }
                        }, 800)
                    }
                }
                // 只看第一个视频任务
                for (i in 1 until list.size) {
                    // Only the first VideoTaskInfo is looked at. The loop breaks there whether or
                    // not the timer starts, and the timer starts only when remain_time is above 1.
                    if (list[i] is VideoTaskInfo) {
                        val videoTaskInfo: VideoTaskInfo = list[i] as VideoTaskInfo
                        if (videoTaskInfo.getData() != null && videoTaskInfo.getData().getRemain_time() > 1) {
                            startVideoTime()
                        }
                        break
                    }
                }
                // True if any list-task row exists after index 0. The loop stops at the first row
                // whose countdown is above 1 and starts the task timer. For example, rows with
                // countdowns 0 and then 5 set the flag at the first and start the timer at the
                // second.
                var hasTaskItem = false
                for (i in 1 until list.size) {
                    if (list[i] is HomeTask.DataBean.ListBean) {
                        if ((list[i] as HomeTask.DataBean.ListBean).getCountdown() > 1) {
                            startTaskTime()
                            hasTaskItem = true
                            break
                        }
                        hasTaskItem = true
                    }
                }
                // Tells subscribers whether a task list title should be shown.
                EventBus.getDefault().post(HomeShowListTitleEvent(hasTaskItem))
                animationLayout?.let { layout ->
                    if (!data.isBaiyuan_guide()) {
                        layout.setVisibility(View.GONE)
                    } else {
                        layout.setVisibility(View.VISIBLE)
                    }
                }
                hideEmptyView()
                // The new rows go into dataList in place, so the running timers iterate the new
                // rows from the next tick.
                dataList.clear()
                dataList.addAll(list)
                adapter?.setItems(dataList)
                adapter?.notifyDataSetChanged()
                val redTime: Int = userInfo?.getData()?.getYundong_red_time() ?: 0
                if (redTime > 1) {
                    startHbTime()
                }
            } else {
                showEmptyView()
            }
        }
        // When the package named here is installed, the RTA popup is marked as shown and the RTA
        // path decides when the guide runs. Otherwise the guide check runs right away.
        if (AppInstallUtils.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
            LogUtil.d("支付宝活动55", "")
            GuideHomeHelper.setRtaPopupShown(true)
            checkRtaTarget()
        } else {
            checkHomeGuide()
        }
    }

    /**
     * Lifecycle hooks called from outside; they do nothing here.
     */
    fun onResumeHook() {}

    fun onPauseHook() {}

    fun onHideHook() {}

    override fun onSignTask(homeSignTask: HomeSignTask?) {}

    fun onShowHook() {}

    fun onDestroyHook() {}

    /**
     * Sets HomeActivity.loadStatus to 0 and stops the pull indicator. Rows that are already loaded
     * stay visible, and the empty view appears only when there are none.
     */
    fun showLoadError(msg: String?) {
        LogUtil.d(tag, msg)
        hasLoadError = true
        hideLoading()
        HomeActivity.loadStatus = 0
        pullRefreshLayout?.setRefreshing(false)
        if (adapter != null) {
            if (adapter?.getItems().isNullOrEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    fun stopFloatingWidget() {
        floatingWidget?.stop()
    }

    override fun onRewardSuccess(goldBean: GoldBean, msg: String) {
        listener.showGold(goldBean.getGold().toString() + "")
    }

    fun onPresenterReady() {
        listener.showRandomTxRewardDialog()
    }

    fun onWithdrawMoneyInfo(homeWithdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        listener.showMoneyWithdraw(homeWithdrawMoneyInfo)
    }

    /**
     * Clears hasLoadError only; the presenter's loading flag is not touched here.
     */
    fun clearLoadingFlag() {
        if (hasLoadError) {
            hasLoadError = false
        }
    }

    /**
     * A pull to refresh posts a TabConfigEvent and reloads. Unlike autoRefresh, it does not reset
     * the Lmk position.
     */
    override fun onRefresh() {
        EventBus.getDefault().post(TabConfigEvent())
        LogUtil.i(tag, "loadPageData--onRefresh")
        presenter.loadPageData()
    }

    private fun isActivityGone(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * Copies the stored KEY_USER_GOLD value into row 0, with unparsable text read as 0, and acts
     * only when row 0 is the user info row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(goldUpdateEvent: GoldUpdateEvent?) {
        goldUpdateEvent?.let { event ->
            if (dataList.isNotEmpty()) {
                val any: Any = dataList[0]
                if (any is NewHomeMainUserInfo) {
                    val newHomeMainUserInfo: NewHomeMainUserInfo = any
                    newHomeMainUserInfo.getData()?.setGold(NumberUtil.parseIntOrZero(SpHelper.getString("KEY_USER_GOLD", "0")))
                    adapter?.notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Only a result of true triggers anything. The 400 ms delay runs checkRtaTarget, which is
     * still held back by the presenter's loading flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRtaTargetEvent(rtaTargetEvent: RtaTargetEvent?) {
        if (rtaTargetEvent != null && rtaTargetEvent.getResult() == true) {
            getRootView()?.postDelayed({ checkRtaTarget() }, 400)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        userInfo?.getData()?.let { data ->
            if (data.isShowGuideLmk()) {
                data.setShowGuideLmk(false)
                adapter?.notifyItemChanged(0)
            }
        }
        return false
    }
}
