/*
 * Shows the daily task list in a pull-to-refresh RecyclerView and turns a tapped row into
 * navigation, a reward video, a web page, a game screen or a withdrawal. TaskViewModel LiveData
 * drives the screen: the list result fills the adapter and taskData, and the phone-auth, captcha,
 * withdraw, error and record results each resume the flow for currentItem, the row being
 * processed. A withdrawal runs refreshBindState (binding checks, then optional phone auth), a
 * first withdraw request with withdrawType 1, an optional captcha, and a second request with
 * withdrawType 2 that ends in the success dialog. Binding results arrive through WechatCallback,
 * BindPayListener and EventBus events, and each one re-enters refreshBindState.
 */
package com.garrilix.cddn.ui.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog
import com.garrilix.cddn.ui.adapter.DailyTaskAdapter
import com.garrilix.cddn.viewmodel.TaskViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.cddn.DailyTaskBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.ActionEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RetryCallback
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AppInstallUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.createConfirmBuilder
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.databinding.FragmentTaskBinding
import com.garrilix.walk.home.activity.DispatchActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.presenter.WxBindPresenter
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment
import com.garrilix.walk.utils.UrlUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BindPayListener
import unnamed.WithdrawVerifier
import unnamed.WechatCallback
import unnamed.SpHelper
import unnamed.AdStatistics
import unnamed.Analytics
import unnamed.LogUtil
import unnamed.BarUtils
import unnamed.intDpToPx
import unnamed.TakeLivesRequest
import unnamed.CallbackObserver
import java.net.URLDecoder
import java.util.ArrayList

/**
 * Implements the WeChat and pay-binding callbacks so the presenters created in initView report
 * back here, and RetryCallback so a retry reloads the list.
 */
class TaskFragment : com.garrilix.mvvm.base.BaseDbFragment<TaskViewModel, FragmentTaskBinding>(), WechatCallback, BindPayListener, RetryCallback {
    /**
     * Row whose flow is in progress; processTask sets it, and most result callbacks return early
     * while it is null, so results arriving before any tap do nothing.
     */
    private var currentItem : DailyTaskBean.ItemBean? = null

    private val dailyTaskAdapter by lazy { DailyTaskAdapter() }
    private var wechatAliPresenter: WxBindPresenter? = null
    private var withdrawPresenter: WithdrawVerifier?= null
    private var energyOverDialog: BasePopupView? = null
    /**
     * Latest list payload; its bind_ali and bind_wx flags are also flipped locally after a binding
     * succeeds, so refreshBindState can move on without waiting for a reload.
     */
    private var taskData:DailyTaskBean? = null
    /**
     * Step of the two-step withdrawal: 1 for the first request, 2 for the second; processTask
     * resets it to 1 for every new withdrawal.
     */
    private var withdrawType : Int? = 1
    /**
     * Stays -1 until refreshBindState picks 1 or 2; the value is sent with each withdraw request
     * and passed to the success dialog.
     */
    private var verifyMode = -1
    /**
     * Set only by setUserVisibleHint; onResume reloads and times ads only while it is true.
     */
    private var isUserVisible = false
    /**
     * Built on the first showCaptcha call and reused for later captchas.
     */
    private var captchaListener:CaptchaListener?= null

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // The binding gets the whole result first and the spinner stops on every emission, error
        // or not.
        mViewModel.dailyTask.observe(this) {
            mDatabind.setPageViewModel(it)
            mDatabind.pullRefreshLayout.isRefreshing = false
            if (!isDetachedOrDestroyed()) {
                it?.let {
                    if (it.data != null) {
                        // taskData is replaced whenever data is present, but the adapter only
                        // changes on SUCCESS, so a failed response carrying data updates the
                        // binding flags while the visible list stays as it was.
                        taskData = it.data as? DailyTaskBean
                        if (it.status == Status.SUCCESS) {
                            dailyTaskAdapter.setList(taskData?.list)
                        }
                    }
                }
            }
        }

        // true clears is_verify_phone so the next refreshBindState skips the phone step and goes
        // on to the withdraw request; false starts quick login again, and its callback falls back
        // to SMS auth.
        mViewModel.phoneAuthResult.observe(this) { flag ->
            if (isDetachedOrDestroyed()) return@observe
            if (flag) {
                if (currentItem == null) return@observe
                ToastHelper.showToast("手机号认证成功")
                currentItem?.is_verify_phone = false
                refreshBindState()
            }else { // 未认证, 重新初始化一键登录
                YiDunAuthUtil.getInstance().initQuickLogin(mActivity) {
                    openMessageAuth()
                }
            }
        }

        // On success the captcha flag is cleared and refreshBindState re-runs; withdrawType is
        // already 2 at this point, so that call sends the second withdraw step.
        mViewModel.verifyResult.observe(this) {
            if (isDetachedOrDestroyed()) return@observe
            if (it?.result == true) {
                if (currentItem == null) return@observe
                currentItem?.is_verify_captcha = false
                refreshBindState()
            } else {
                ToastHelper.showToast("验证失败，请重新验证!")
            }
        }

        // A null result counts as failure, and onWithdrawResult does nothing on failure, so the
        // flow simply stops there.
        mViewModel.withdrawResult.observe(this) {result ->
            if (isDetachedOrDestroyed()) return@observe
            onWithdrawResult(result != null, result)
        }

        mViewModel.errorReport.observe(this) {
            if (isDetachedOrDestroyed()) return@observe
            it?.let {
                // When the server reports the captcha as spent, the captcha instance is torn down;
                // a failure while doing so is only printed.
                if (it.captcha_verify_out == true) {
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                    ToastHelper.showToast(it.captcha_verify_out_text.toString())
                }
            }
        }

        // Once the record request succeeds the row's rule action runs; false leaves the user where
        // they are.
        mViewModel.recordResult.observe(this) { flag ->
            if (isDetachedOrDestroyed()) return@observe
            if (flag) {
                handleRuleAction(currentItem)
            }
        }


    }


    override fun initData() {
        mDatabind.setListViewModel(this)
    }

    private val tag : String? = TaskFragment::class.java.simpleName
    /**
     * EventBus registration is guarded because the view can be created again while the fragment
     * stays registered; onDestroyView undoes it. The permission launcher is registered here at
     * setup, since AndroidX only allows registerForActivityResult before the fragment is started.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        wechatAliPresenter = WxBindPresenter(mActivity, this)
        withdrawPresenter = WithdrawVerifier(mActivity, this)
        initPermission()
        initTaskHelper()
        initRecyclerView()
        setListeners()
    }


    private fun setListeners() {
        // A 4-second timer clears the spinner even if no response comes; the dailyTask observer
        // clears it earlier when data arrives.
        mDatabind.pullRefreshLayout.setOnRefreshListener {
            if (isDetachedOrDestroyed()) return@setOnRefreshListener
            mDatabind.root.postDelayed({
                stopRefreshing(this@TaskFragment)
            }, 4000L)
            refreshData()
        }

        // ClickUtils.canClick throttles taps so a double tap cannot start two flows.
        dailyTaskAdapter.setOnItemClickListener { _, _, position ->
            if (!ClickUtils.canClick()) return@setOnItemClickListener
            handleTaskItem(dailyTaskAdapter.getItem(position))
        }
    }

    /**
     * Routes a tapped row: a positive rule_id goes to handleTaskClick, an inner link is dispatched
     * by its key, some app schemes open their app, a title containing 红包雨 opens RedHomeFragment,
     * an alipays: link opens externally, and anything else opens in WebViewActivity.
     */
    private fun handleTaskItem(item: DailyTaskBean.ItemBean) {
        // A null rule_id counts as 0, so such rows follow the URL route.
        if (item.rule_id?:0 > 0) {
            handleTaskClick(item)
            return
        }
        var url = item.url ?: ""
        if (UrlUtils.isInnerLink(url)) {//如果是app的协议, 额外处理
            // Inner-link branches below are tested in order; exact key matches come before the
            // contains test for appInstall.
            val type = UrlUtils.getInnerLinkKey(url)
            // This scheme opens the installed package directly; without it the reward video is
            // shown instead.
            if (!TextUtils.isEmpty(url) && url.startsWith("openapp.jdmobile:")) {
                if (AppInstallUtils.isAppInstalled(mActivity, "com.jingdong.app.mall")) {
                    AppInstallUtils.open(mActivity, "com.jingdong.app.mall", url)
                    return
                }
                openAlipayAuth()
            } else if ("rewardVideo" == type) { //激励视频
                openAlipayAuth()
            } else if ("qwccy" == type) {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
            } else if ("dati" == type) {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE))
            } else if ("qunhongbao" == type) {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE))
            } else if ("chouhongbao" == type) {
                val innerIntent = Intent(context, InnerSplashActivity::class.java)
                innerIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3)
                mActivity.startActivity(innerIntent)
            }else if ("flop" == type) {
                val intent = Intent(context, InnerSplashActivity::class.java)
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0)
                mActivity.startActivity(intent)
                Analytics.getInstance().onEvent(AppConstants.instance,"homepg_luckycard_click")
            } else if ("byxjhb" == type) {
                val intent = Intent(context, CashRedEnvelopeActivity::class.java)
                mActivity.startActivity(intent)
            }  else if ("index_guideLottery" == type) { // 新手抽奖
                val intent = Intent(context, InnerSplashActivity::class.java)
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2)
                mActivity.startActivity(intent)
            } else if ("index_guideLottery" == type) { // 新手抽奖
                val intent = Intent(context, InnerSplashActivity::class.java)
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2)
                mActivity.startActivity(intent)
            } else if (type.contains("appInstall")) {
                if(TextUtils.isEmpty(url)){
                    return
                }
                // Pulls the url= parameter from the link and opens it with a plain VIEW intent; a
                // failure to start, such as no handling app, is printed and swallowed.
                val itemUrl = extractUrlParam(url)
                try {
                    val intent2 = Intent()
                    intent2.action = "android.intent.action.VIEW"
                    intent2.data = Uri.parse(itemUrl)
                    mActivity.startActivity(intent2) //跳转到下载页面
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // Keys not matched above go to DispatchActivity with the key, the reward gold as
                // text and EventCodes.ALI.
                DispatchActivity.start(mActivity, type, item.rewardGold.toString(), EventCodes.ALI)
            }
            return
        }
        // For these schemes the app is opened when its package is installed; otherwise the reward
        // video is shown.
        if (!TextUtils.isEmpty(url) && (url.startsWith("tbopen://")
                    || url.startsWith("tmall://")
                    || url.startsWith("taobao://")
                    || url.startsWith("m.taobao.com")) ) {
            if(AppInstallUtils.isAppInstalled(mActivity,"com.taobao.taobao")){
                AppInstallUtils.open(context,"com.taobao.taobao",url)
            } else {
                openAlipayAuth()
            }
        }else {
            var title = item.title?:""
            // The title check wins over the URL, so such a row opens RedHomeFragment whatever its
            // link is; the analytics event below is still sent.
            if (!TextUtils.isEmpty(item.title) && title.contains("红包雨")) {
                BaseReplaceFragmentActivity.startFragment(RedHomeFragment(), mActivity)
            } else {
                if (url.startsWith("alipays:")){
                    // startActivity throws when no app handles the scheme, and the catch then
                    // offers an install prompt instead of crashing.
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        mActivity.startActivity(intent)
                    } catch (e: Exception) {
                        AlertDialog.Builder(context)
                            .setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装",
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        val uri = Uri.parse("https://d.alipay.com")
                                        mActivity.startActivity(
                                            Intent(
                                                "android.intent.action.VIEW",
                                                uri
                                            )
                                        )
                                    }
                                }).setNegativeButton("取消", null).show()
                    }
                }else{
                    // A URL containing hpfx also posts ActionEvent(11, 1) before the page opens.
                    if (url.contains("hpfx")) {
                        EventBus.getDefault().post(ActionEvent(11, 1))
                    }

                    // WebViewActivity reads these extras by key; a null viewTime becomes 0 and a
                    // null hasGot becomes false.
                    val intent = Intent(context, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("Url", url)
                    bundle.putString("Title", title)
                    bundle.putString("TaskId", item.task_id.toString())
                    bundle.putString("Task", "cashRed")
                    bundle.putInt("ViewTime", item.viewTime?:0)
                    bundle.putBoolean("HasGot", item.hasGot?:false)
                    intent.putExtras(bundle)
                    mActivity.startActivity(intent)
                }
            }

            // Sent only for the title and web routes; inner links and the app-scheme branch skip
            // it.
            if (!TextUtils.isEmpty(title)) {
                Analytics.getInstance().onEvent(AppConstants.instance,"homepg_h5ad_click",title)
            }
        }
    }

    /**
     * Reload only when the page is the visible one, so hidden pages in a pager make no requests.
     */
    override fun onResume() {
        super.onResume()
        if (isUserVisible) {
            AdStatistics.startTiming()
            BarUtils.setStatusBarLightMode(activity)
            refreshData()
        }
    }
    override fun layoutId(): Int {
        return R.layout.fragment_task
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isDetachedOrDestroyed()) return
        if (TextUtils.equals(event?.position, EventCodes.WX.toString())) {
            wechatAliPresenter?.fetchAccessToken(event?.code)
        }
    }

    override fun onDestroyView() {
        // Unregistering before super stops events from reaching a view that is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isDetachedOrDestroyed()) return
        if (event != null && TextUtils.equals(tag,event.position)) {
            currentItem?.is_verify_phone = false
            refreshBindState()
        }
    }

    override fun retry() {
        refreshData()
    }

    /**
     * Reloads only when already resumed; otherwise onResume does it, so one show triggers one
     * request.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isUserVisible) {
            BarUtils.setStatusBarLightMode(activity)
            if (isResumed) {
                refreshData()
            }
        }
    }


    override fun onBindError(msg: String?) {
        if (isDetachedOrDestroyed()) return
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    /**
     * The bean is not read; the local flag is flipped so refreshBindState treats WeChat as bound
     * and continues.
     */
    override fun onWechatInfo(bean: WechatBean?) {
        if (isDetachedOrDestroyed()) return
        taskData?.bind_wx = true
        refreshBindState()
    }

    private fun initTaskHelper() {
        BarUtils.setStatusBarLightMode(activity)
    }

    private fun initRecyclerView() {
        val binding = mDatabind.recyclerView
        binding.layoutManager = LinearLayoutManager(activity)
        // Item animations are off, and rows are spaced 10 dp apart.
        binding.itemAnimator = null
        binding.addItemDecoration(LinearSpacingItemDecoration(intDpToPx(10), 0, true))
        binding.adapter = dailyTaskAdapter
    }


    private fun refreshData() {
        mViewModel.requestDailyTaskList()
    }

    /**
     * Runs the action for rule ids 1, 3, 4 and 6; other ids do nothing. Also called after a record
     * succeeds and after free lives are granted.
     */
    fun handleRuleAction(item:DailyTaskBean.ItemBean?) {
        if (isDetachedOrDestroyed()) return
        val rule = item?.rule_id
        when (rule) {
            1 -> {
                val status = item?.bmCgStatus
                // bmCgStatus 1 switches the home page and 2 opens AnswerQYActivity; any other
                // value goes to the lives check.
                if (status == 1 || status == 2) {
                    if (status == 1) {
                        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                    } else if (status == 2) {
                        activity?.startActivity(Intent(activity, AnswerQYActivity::class.java))
                    }
                } else {
                    val energy = item?.lives?:0
                    // Example: lives 0 with video_day_num 2 shows the energy dialog; lives 0 with
                    // video_day_num 0 shows a toast; lives 3 opens AnswerIdiomNewFragment.
                    if (energy <= 0 && !isDetachedOrDestroyed()) {
                        val video_day_num = item?.video_day_num?:0
                        if (video_day_num > 0) {
                            showEnergyOverDialog()
                        } else {
                            ToastHelper.showToast("可领取的体力值已领取完毕！")
                        }
                        return
                    }
                    BaseReplaceFragmentActivity.startFragment(AnswerIdiomNewFragment(), activity)
                }
            }
            3 -> {
                BaseReplaceFragmentActivity.startFragment(RedHomeFragment(), mActivity)
            }
            4 -> {
                val intent = Intent(activity, RedEnvelopesActivity::class.java)
                activity?.startActivity(intent)
            }
            6 -> {
                val innerIntent = Intent(context, InnerSplashActivity::class.java)
                innerIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2)
                mActivity.startActivity(innerIntent)
            }
        }
    }

    private fun handleTaskClick(item: DailyTaskBean.ItemBean) {
        // Null counts become -1, which marks the row as not yet reported.
        val finish_num = item.finish_num?:-1
        val need_num = item.need_num?:-1
        // Analytics fire when finish_num is missing, or when the task is done and not yet
        // withdrawn; a rule_id outside 1, 3, 4 and 6 sends an empty event name.
        if (finish_num == -1 || (finish_num > 0 && finish_num >= need_num && item.is_tx == false)) {
            Analytics.getInstance().onEvent(AppConstants.instance, when (item.rule_id) {
                1 -> "47_cdyb_mdsj"
                6 -> "48_cdyb_mdsj"
                3 -> "49_cdyb_mdsj"
                4 -> "50_cdyb_mdsj"
                else -> ""
            })
        }

        // Examples: finish 1, need 3 runs the action directly; finish null (-1), need 3 reports
        // first and runs the action from recordResult; finish 3, need 3, is_tx false starts a
        // withdrawal; with is_tx true or null nothing happens. If both counts are null, -1 < -1 is
        // false and the withdraw branch is taken.
        if (finish_num < need_num) {
            var report = finish_num < 0
            // Rule 3 with a running countdown stops here, before currentItem changes.
            if (item.rule_id == 3 && (item.countdown ?: 0) > 0) {
                ToastHelper.showToast("红包雨冷却中，请稍后再来！", false)
                return
            }
            processTask(item, false, report)
        } else {
            if (item.is_tx == false) {
                if (item.rule_id == 1) {
                    // The flag is stored before the withdrawal starts, whatever its result.
                    SpHelper.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true)
                }
                processTask(item, true, false)
            }
        }
    }

    override fun onWechatError(msg: String?) {
        if (isDetachedOrDestroyed()) return
        ToastHelper.showToast("绑定微信失败，请稍后再试！")
    }

    /** 支付宝绑定成功回调 */
    override fun onBindSuccess() {
        if (isDetachedOrDestroyed()) return
        ToastHelper.showToast("绑定支付宝成功")
        // The toast shows even with no row in progress; only then is the flag set and the flow
        // resumed.
        if (currentItem == null) return
        taskData?.bind_ali = true
        refreshBindState()
    }

    private fun processTask(item: DailyTaskBean.ItemBean, extracted: Boolean, report: Boolean) {
        if (isDetachedOrDestroyed()) return
        // Stored first because every later callback in the flow reads currentItem.
        currentItem = item // 刷新当前item
        if (extracted) { // 是否提现
            withdrawType = 1
            refreshBindState()
        } else { // 普通领取
            if (report) { // 是否上报
                // The request uses the rule id as text, and recordResult later runs
                // handleRuleAction for this row.
                mViewModel.requestRecordTask(currentItem?.rule_id.toString()) // 调取上报
            } else {
                handleRuleAction(item)
            }
        }
    }

    /**
     * Decides the next withdrawal step from the binding flags and the amount. The flags are
     * compared with == false, so null flags, as with no taskData, count as bound. Examples:
     * neither bound and money 0.2 starts pay binding; neither bound and money 0.5 starts WeChat
     * login; only WeChat bound and money 0.5 gives verifyMode 1 and goes on; pay bound gives
     * verifyMode 2.
     */
    private fun refreshBindState() {
        if (currentItem == null) return
        verifyMode = -1
        val isBindAli = taskData?.bind_ali
        val isBindWx = taskData?.bind_wx
        val money = currentItem?.money?:0.0
        if (isBindAli == false && isBindWx == false) { // 支付宝和微信都没有绑定
            // setIgnoreSplash(true) is called before each hand-off to an outside binding or
            // captcha screen.
            AppConstants.instance.setIgnoreSplash(true)
            if (money < 0.3) {
                withdrawPresenter?.startBind()
            } else {
                wechatAliPresenter?.requestWxLogin(EventCodes.WX.toString())
            }
            // Binding results come back through onBindSuccess or onWechatInfo, which call this
            // method again.
            return
        } else if (isBindAli == false) { //支付宝没有绑定
            if (money < 0.3) {
                verifyMode = 2
                AppConstants.instance.setIgnoreSplash(true)
                withdrawPresenter?.startBind()
                return
            } else {
                verifyMode = 1
                if (taskData?.bind_wx == false) { // 大额需要绑定微信
                    AppConstants.instance.setIgnoreSplash(true)
                    wechatAliPresenter?.requestWxLogin(EventCodes.WX.toString())
                    return
                }
            }
        } else { //支付宝已绑定
            verifyMode =2
        }
        // Phone verification comes after binding; its success clears is_verify_phone and calls
        // this method again.
        if (currentItem?.is_verify_phone == true) {
            requestPhonePermission()
            return
        }
        // All arguments go as text, so a null money or rule_id is sent as the string null.
        mViewModel.requestDailyTaskWithdraw(verifyMode.toString(),withdrawType.toString(),currentItem?.rule_id.toString(),currentItem?.money.toString())
    }

    private fun showCaptcha() {
        AppConstants.instance.setIgnoreSplash(true)
        if (captchaListener == null) {
            // Only onValidate drives the flow; the other callbacks just log.
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    LogUtil.d(tag, "Guide 8874 onClose 用户关闭验证码 ")
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onReady() {
                    LogUtil.d(tag, "YiDunVerify onReady")
                }

                override fun onError(i: Int, msg: String) {
                    LogUtil.d(tag, "YiDunVerify code = $i msg = $msg")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(
                        tag, "YiDunVerify result = " +
                                "$result validate = $validate msg = $msg"
                    )
                    // A non-empty validate token is checked by the server with the row's
                    // captcha_id, and the answer arrives in verifyResult; an empty one is reported
                    // as a captcha error.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(tag, "YiDunVerify 验证成功 ")
                        if (currentItem == null) return

                        mViewModel.requestYiDunVerify(
                            validate,
                            currentItem?.captcha_id ?: ""
                        )
                    } else {
                        LogUtil.d(tag, "YiDunVerify 验证失败 ")
                        mViewModel.reportYiDunVerifyError()
                    }
                }
            }
        }
        var captchaId: String? = currentItem?.captcha_id
        // The mode is picked by comparing verify_mode with the enum name of MODE_CAPTCHA; any
        // other value, null included, gives the no-sense mode.
        val isModeCaptcha: Boolean =
            CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == currentItem?.verify_mode
        // With an empty captcha_id nothing is shown and the flow stops, with withdrawType already
        // at 2.
        if (!TextUtils.isEmpty(captchaId)) {
            LogUtil.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId) // 验证码模式
                .mode(
                    if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                ) // 设置回调监听
                .listener(captchaListener) // 设置超时时间
                .timeout(10 * 1000L) // debug模式，可根据需要打开或关闭
                .debug(AppConstants.instance.isDebug()) // 初始化并传入context
                .build(activity)
            // Verification uses a 10-second timeout, with debug mode taken from AppConstants.
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * Step 1 success moves to step 2: either a captcha first, whose success re-enters through
     * verifyResult and refreshBindState, or the second request right away. Step 2 success reloads
     * the list and shows the dialog.
     */
    fun onWithdrawResult(isSuccess: Boolean, result: WithdrawResult?) {
        if (isDetachedOrDestroyed()) return
        if (isSuccess) {
            when (withdrawType) {
                1 -> {// 第一步完成后, 需要时先进行验证码校验
                    withdrawType = 2
                    if (currentItem?.is_verify_captcha == true) {
                        showCaptcha()
                        return
                    }
                    mViewModel.requestDailyTaskWithdraw(verifyMode.toString(),withdrawType.toString(),currentItem?.rule_id.toString(),currentItem?.money.toString())
                }
                2 -> { //提现成功
                    if (isDetachedOrDestroyed()) return
                    refreshData()
                    // The amount comes from the result, so a null money shows as +null.
                    showWithdrawSuccessDialog(gold = "+${result?.money?.toString()?:"null"}", verifyMode = verifyMode)
                }
            }
        }
    }

    /**
     * Checks the phone-number permission for the running API level (READ_PHONE_NUMBERS from R on,
     * READ_PHONE_STATE below), then tries one-pass login or asks for the permission.
     */
    private fun requestPhonePermission() {
        val permissions = ArrayList<String>()
        //权限判断是否已授权
        val loginPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "android.permission.READ_PHONE_NUMBERS" else "android.permission.READ_PHONE_STATE"
        // A failing check is printed and leaves the list empty, so the code goes straight to
        // one-pass login.
        try {
            if (ContextCompat.checkSelfPermission(
                    mActivity,
                    loginPermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(loginPermission)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        //已授权, 直接一键登录
        if (permissions.isEmpty()) {
            YiDunAuthUtil.getInstance().loginOnePass { token, accessCode ->
                if (isDetachedOrDestroyed()) return@loginOnePass
                // An empty token or access code falls back to SMS verification.
                if (token.isEmpty() || accessCode.isEmpty()) {
                    //没有授权, 打开其他授权方式绑定手机号
                    openMessageAuth()
                    return@loginOnePass
                }
                mViewModel.requestYiDunPhoneAuth(token, accessCode)
            }
        } else {
            // The launcher callback in initPermission tries one-pass login whatever the user
            // chose.
            permissionLauncher?.launch(permissions.toTypedArray())
        }
    }

    private fun openMessageAuth(){
        if (isDetachedOrDestroyed()) return
        val intent = Intent(activity, MessageAuthActivity::class.java)
        // tag is passed back through UserVerityEvent so onUserVerityEvent knows the result is
        // meant for this screen.
        intent.putExtra("position",tag)
        activity?.startActivity(intent)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog(){
        if (energyOverDialog == null) {
            val freePowerNum = currentItem?.free_power_num ?: 0
            val isCache = freePowerNum <= 0 || !TextUtils.equals(currentItem?.free_power_num_admin,"1")
            val dialog = createConfirmBuilder(getActivity()!!).maxWidth(ScreenUtils.getScreenWidth(getActivity()) - intDpToPx(40))
                .asCustom(
                    EnergyOverDialog(getActivity()!!, isCache) {
                        // After free lives are granted, the row takes the lives of the reply and the
                        // rule action runs again to enter the game. A failed request is ignored silently.
                        TakeLivesRequest().takeFreeLives(CallbackObserver({ result: TakeLivesBean.Result? ->
                            if (!isDetachedOrDestroyed()) {
                                // With the new lives above 0, the rule action that follows opens
                                // the game.
                                currentItem?.lives = result?.lives ?: 0
                                energyOverDialog?.dismiss()
                                ToastHelper.showToast("免费领能量成功！")
                                handleRuleAction(currentItem)
                            }
                        }, { _: RequestFailModel -> }))
                    }
                )
            energyOverDialog = dialog
        }
        energyOverDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawSuccessDialog(title :String = "任务奖励已到账",gold:String,verifyMode : Int) {
        createConfirmBuilder(getActivity()!!).maxWidth(ScreenUtils.getScreenWidth(getActivity()) - intDpToPx(40))
            .asCustom(
                TaskWithdrawSuccessDialog(getActivity()!!,title,gold, verifyMode = verifyMode
                )
            ).show()
    }
    /**
     * Null until initPermission runs in initView.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private fun initPermission() {
        // The callback ignores which permissions were granted and always tries one-pass login.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            YiDunAuthUtil.getInstance().loginOnePass { token, accessCode ->
                if (isDetachedOrDestroyed()) return@loginOnePass
                if (token.isEmpty() || accessCode.isEmpty()) {
                    //没有授权, 打开其他授权方式绑定手机号
                    openMessageAuth()
                    return@loginOnePass
                }
                mViewModel.requestYiDunPhoneAuth(token, accessCode)
            }
        }
    }

    private fun openAlipayAuth(){
       // Shows a reward video tagged with EventCodes.ALI and no callback, so its outcome is not
       // handled on this screen.
       val ub = VideoAdPresenter.getInstance(mActivity)
        ub.setPosition(EventCodes.ALI,"","")
        ub.setCallback(null)
        ub.showRewardVideo(9000, mActivity)
    }


    /** 解析URL字段*/
    private fun extractUrlParam(type: String): String {
        // The emptiness checks return an empty string, and so does a link with no url= parameter.
        if (TextUtils.isEmpty(type)){
            return ""
        }
        val decodedJson = URLDecoder.decode(type)
        if (TextUtils.isEmpty(decodedJson)){
            return ""
        }

        // Splits the part after the first '?' (the whole string if there is none) and returns the
        // first url= value decoded; for a?x=1&url=b%2Fc it returns b/c.
        val params = type.substringAfter('?').split("&".toRegex()).toTypedArray()
        for (data in params) {
            if (TextUtils.isEmpty(data)) {
                continue
            }
            if (data.startsWith("url=")) {
                return URLDecoder.decode(data.substring(4))
            }
        }
        return ""
    }

    private fun stopRefreshing(fragment: TaskFragment) {
        // Checked because the 4-second delayed post can fire after the view is gone.
        if (fragment.isDetachedOrDestroyed()) return
        fragment.mDatabind.pullRefreshLayout.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEventEvent(event: EventCodes?) {
    }
}
