/*
 * Connects a home step screen's view to a set of request models and routes their replies back to
 * the view, the fragment, shared preferences and EventBus. Most models get this presenter as their
 * callback, so their replies arrive in onResult or onError with a requestType, and each branch
 * compares that type against one model's type. Reward models are instead given wrapping listeners
 * that tag each GoldBean with a type number before passing it to goldListener. The presenter keeps
 * a little state for its callers: a refresh-in-flight flag, the current key and index, a loading
 * flag and the last charge status. A companion LiveData is shared by every instance. The init
 * block must create stepView before any model reports back, because every reply handler writes to
 * it.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MainHeaderTaskBeanList
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.OneKeyLoginEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.gold.model.ChargeRewardBean
import com.garrilix.walk.gold.model.NewHomeBatteryModel
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.HomeMainHeaderTaskModel
import com.garrilix.walk.home.model.HomeMainRewardModel
import com.garrilix.walk.home.model.HomeNetFlowModel
import com.garrilix.walk.home.model.HomeYunDongModel
import com.garrilix.walk.home.model.HomeYunDongModel2
import com.garrilix.walk.home.model.AddGoldModel2
import com.garrilix.walk.home.model.BaiYuanActivityModel
import com.garrilix.walk.home.model.GoldRewardModel
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.RandomWithdrawModel
import com.garrilix.walk.home.model.ShouQiViewModel
import com.garrilix.walk.home.model.SignRemindSubsidyModel
import com.garrilix.walk.home.model.TaskRewardModel
import com.garrilix.walk.home.model.TypedRequestModel
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.model.WithdrawMoneyModel
import com.garrilix.walk.home.model.WithdrawPayModel
import com.garrilix.walk.home.model.YiDunVerifyModel
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.BatteryUtils
import com.garrilix.walk.utils.RewardToast
import org.greenrobot.eventbus.EventBus
import unnamed.NamedRunnable
import unnamed.OneKeyLoginModel
import unnamed.PayResultListener
import unnamed.CountdownListener
import unnamed.LogUtil
import unnamed.RefreshHelper
import unnamed.ResultCallback3
import unnamed.RewardListener
import unnamed.RtaCallback
import unnamed.SpHelper
import unnamed.StepCallback
import unnamed.TaskCallback
import unnamed.ThreadUtils
import unnamed.UserManager
import unnamed.HomeStepListener
import unnamed.WithdrawCallback

/**
 * Implements five callback interfaces so the models built in init can report to one object; the
 * listener parameter is only passed on to the view.
 */
class NewHomeStepPresenter(
    private val activity: Activity,
    private val fragment: NewHomeStepFragment,
    listener: HomeStepListener,
    private val goldListener: RewardListener
) : WithdrawCallback<Any>, TaskCallback, RtaCallback, StepCallback, PayResultListener {
    /**
     * The user id is read once at construction, so every later request from this presenter sends
     * that same id.
     */
    private val uid = UserManager.getInstance().userId
    private val stepView: NewHomeStepView
    private val rewardModel: HomeNetFlowModel
    private val stepModel: NewHomeStepModel
    private val flowModel: RandomWithdrawModel
    private val withdrawInfoModel: WithdrawMoneyModel
    private val yiDunModel: YiDunVerifyModel
    private val oneKeyLoginModel: OneKeyLoginModel
    private val withdrawModel: WithdrawModel
    private val signGoldModel: SignRemindSubsidyModel
    private val baiYuanModel: BaiYuanActivityModel
    private val taskModel: HomeMainRewardModel
    private var taskItemHelper: TaskRewardModel
    private var payModel: WithdrawPayModel
    private var currentKey = ""
    /**
     * Starts at -1 and changes only through setCurrentIndex; the presenter itself never reads it.
     */
    private var currentIndex = -1
    private val shouQiViewModel: ShouQiViewModel
    private var refreshHelper: RefreshHelper?
    private val goldRewardModel: HomeYunDongModel
    private val goldRecordModel: HomeYunDongModel2
    private val ecpmModel: GoldRewardModel
    private var deviceBindModel: AddGoldModel2
    private val batteryModel: NewHomeBatteryModel
    private val taskListModel: HomeMainHeaderTaskModel

    /**
     * While this is null, countdown replies are dropped.
     */
    private var countdownListener: CountdownListener<Long>? = null

    /**
     * Stored for callers through setLoadingFlag and getLoadingFlag; the presenter does not act on
     * it.
     */
    private var loadingFlag = false

    /**
     * Holds "" until requestStatusChange or updateChargeStatus sets it.
     */
    private var chargeStatus = ""

    // Guards against issuing a second refresh while one is still pending
    private var refreshing = false

    init {
        // Created first because the view takes this presenter, and every reply handler below
        // writes to stepView.
        stepView = NewHomeStepView(activity, this, listener)

        rewardModel = HomeNetFlowModel(this)
        taskListModel = HomeMainHeaderTaskModel(this)
        stepModel = NewHomeStepModel(this)
        flowModel = RandomWithdrawModel(this)
        withdrawInfoModel = WithdrawMoneyModel(this)
        yiDunModel = YiDunVerifyModel(this)
        oneKeyLoginModel = OneKeyLoginModel(this)
        withdrawModel = WithdrawModel(this)
        signGoldModel = SignRemindSubsidyModel(this)
        baiYuanModel = BaiYuanActivityModel(this)
        taskModel = HomeMainRewardModel(goldListener)
        taskItemHelper = TaskRewardModel(this)
        payModel = WithdrawPayModel(this)
        shouQiViewModel = ShouQiViewModel()
        refreshHelper = RefreshHelper(this)
        // Each reward wrapper below sets a type on the bean before forwarding it, so goldListener
        // can tell the sources apart: 0 here, 1 for task gold, 2 for ecpm and device bind, 3 for
        // the LiveData path. Failures pass through unchanged.
        goldRewardModel = HomeYunDongModel(object : RewardListener {
            override fun onRewardFail(ecpm: String?) {
                goldListener.onRewardFail(ecpm)
            }

            override fun onRewardSuccess(bean: GoldBean?, ecpm: String?) {
                bean?.type = 0
                goldListener.onRewardSuccess(bean, ecpm)
            }
        })
        goldRecordModel = HomeYunDongModel2(object : RewardListener {
            override fun onRewardFail(ecpm: String?) {
                goldListener.onRewardFail(ecpm)
            }

            override fun onRewardSuccess(bean: GoldBean?, ecpm: String?) {
                bean?.type = 1
                goldListener.onRewardSuccess(bean, ecpm)
            }
        })
        ecpmModel = GoldRewardModel(object : RewardListener {
            override fun onRewardFail(ecpm: String?) {
                goldListener.onRewardFail(ecpm)
            }

            override fun onRewardSuccess(bean: GoldBean?, ecpm: String?) {
                bean?.type = 2
                goldListener.onRewardSuccess(bean, ecpm)
            }
        })
        // Uses the same type 2 as ecpmModel, so goldListener cannot tell these two sources apart
        // by type.
        deviceBindModel = AddGoldModel2(object : RewardListener {
            override fun onRewardFail(ecpm: String?) {
                goldListener.onRewardFail(ecpm)
            }

            override fun onRewardSuccess(bean: GoldBean?, ecpm: String?) {
                bean?.type = 2
                goldListener.onRewardSuccess(bean, ecpm)
            }
        })
        // Adds no type, so the bean reaches goldListener with whatever type it already had.
        batteryModel = NewHomeBatteryModel(object : RewardListener {
            override fun onRewardFail(ecpm: String?) {
                goldListener.onRewardFail(ecpm)
            }

            override fun onRewardSuccess(bean: GoldBean?, ecpm: String?) {
                goldListener.onRewardSuccess(bean, ecpm)
            }
        })
        // Observed with the fragment as lifecycle owner, so values are delivered only while the
        // fragment is active. A null value is reported as a failure with an empty ecpm.
        shouQiViewModel.goldLiveData.observe(fragment) {
            it?.type = 3
            if (null != it) {
                goldListener.onRewardSuccess(it, "")
            } else {
                goldListener.onRewardFail("")
            }
        }
        // This LiveData lives in the companion object, so a bean posted by any code refreshes the
        // first item of every observing presenter. A null value is ignored.
        chargeRewardLiveData.observe(fragment) { bean:
                                                 ChargeRewardBean? ->
            if (null == bean) {
                return@observe
            }
            stepView.notifyFirstItemChanged()
        }
    }
    override fun onStart() {
        stepView.onShowHook()
    }

    override fun onPause() {
        stepView.onHideHook()
    }

    override fun onStop() {
        stepView.onStop()
    }

    /**
     * Calls only the view's pause hook; nothing here releases the models or the view.
     */
    fun onDestroyView() {
        stepView.onPauseHook()
    }

    fun updateStepView() {
        stepView.onResumeHook()
    }

    fun refreshView() {
        stepView.notifyFirstItemChanged()
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun requestDeviceBind(did: String) {
        deviceBindModel.requestAddGold(uid, did)
    }

    /**
     * Sends "1" when the device is charging and "2" otherwise, the same codes kept in
     * chargeStatus.
     */
    fun requestBatteryReward() {
        if (BatteryUtils.isCharging(activity)) {
            batteryModel.requestReward("1")
        } else {
            batteryModel.requestReward("2")
        }
    }

    fun requestStatusChange() {
        if (BatteryUtils.isCharging(activity)) {
            // The status is stored before the request is sent, so chargeStatus() gives the last
            // state sent even if the request later fails.
            chargeStatus = "1"
            batteryModel.requestChangeStatus("1")
        } else {
            chargeStatus = "2"
            batteryModel.requestChangeStatus("2")
        }
    }

    /**
     * The battery state last sent by requestStatusChange: "1" charging, "2" not, "" none yet.
     */
    fun chargeStatus() = chargeStatus

    /** Keeps the battery state a charge reply was handled in, without asking the server again. */
    fun updateChargeStatus(status: String) {
        chargeStatus = status
    }

    fun requestSignGold() {
        signGoldModel.requestSubsidy(uid)
    }

    fun requestTaskList() {
        taskListModel.loadHeaderTasks(uid)
    }

    fun refreshStepView() {
        stepView.clearLoadingFlag()
    }

    fun requestRefresh() {
        // A refresh already in flight blocks new ones; the flag is cleared in onRtaTarget and
        // onRequestFail, so a later refresh may run once the request ends.
        if (refreshing) {
            return
        }
        refreshing = true
        refreshHelper?.refresh()
    }

    fun refreshSignView() {
        stepView.stopFloatingWidget()
    }

    fun loadPageData() {
        LogUtil.d("HomeStepView", "loadPageData--presenter")
        stepModel.loadPageData(uid)
    }

    fun showChargeReward() {
        stepView.notifyFirstItemChanged()
    }

    fun requestGoldReward() {
        goldRewardModel.requestSportGold()
    }

    fun requestGoldRecord(taskId: String) {
        goldRecordModel.requestTaskGold(taskId)
    }

    fun requestEcpmReward(ecpm: String) {
        ecpmModel.fetchGold(ecpm)
    }

    fun refreshFlow() {
        flowModel.requestRandomWithdraw()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        stepView.onCreateView(savedInstanceState)
    }

    override fun getRootView(): View? {
        return stepView.getRootView()
    }

    override fun onTaskClick(bean: HomeTask.DataBean.ListBean?) {
        fragment.startTask(bean)
    }

    override fun onToastError(errMsg: String) {
        if (!TextUtils.isEmpty(errMsg)) {
            ToastHelper.showToast(errMsg)
        }
    }


    /**
     * True once the activity is finishing or destroyed, which makes onResult drop replies that
     * arrive after the screen is gone.
     */
    private fun isActivityGone(): Boolean {
        return activity is Activity && activity.isFinishing ||
                activity.isDestroyed
    }

    /**
     * Branches are tested in order and the first matching type wins, so models that share a type
     * number are handled by the earlier branch. Types that match no branch are ignored.
     */
    override fun onResult(data: Any?, requestType: Int) {
        if (isActivityGone()) {
            return
        }
        // The page reply is a mixed list in which at most one MainHeaderTaskBeanList is used. For
        // example, [A, L, null, B] shows [A, B] as user info and L.data as tasks, with nulls
        // dropped.
        if (requestType == stepModel.headerRequestType) {//页面请求数据
            if (data is List<*>) {
                val list =
                    data.find { bean -> bean is MainHeaderTaskBeanList } as MainHeaderTaskBeanList?
                if (null != list) {
                    val list2 = data.filterNotNull().toMutableList()
                    // Removes only the first element equal to the found list, which is the element
                    // that find returned.
                    list2.remove(list)
                    stepView.showUserInfo(list2)
                    stepView.updateTaskBeans(list.data)
                } else {
                    // With no task list in the page data, the tasks are fetched separately after
                    // 300 ms, and that reply comes back through the header-task branch.
                    ThreadUtils.postDelayed(object : NamedRunnable() {
                        override fun run() {
                            requestTaskList()
                        }
                    }, 300)
                    stepView.showUserInfo(data.filterNotNull())
                }
            }
        } else if (requestType == stepModel.countdownRequestType) {
            if (null != data && null != countdownListener) {
                // The reply is taken as seconds and passed on in milliseconds, for example 5
                // becomes 5000L. A non-Int value here throws ClassCastException.
                countdownListener!!.onCountdown((data as Int) * 1000L, requestType)
            }
        } else if (requestType == taskListModel.getHeaderTaskType()) {

            if (null != data && data is List<*>) {
                // Elements of any other type in the list are dropped.
                stepView.updateTaskBeans(data.filterIsInstance<MainHeaderTaskBean>())
            }
        } else if (requestType == rewardModel.getSignType()) {
            if (null != data && data is SignRewardBean) {
                stepView.onSignReward(data)
            }
        } else if (requestType == rewardModel.getFlowRewardType()) {
            if (null != data && data is FlowRewardBean) {
                stepView.onFlowReward(data)
                // After the reward is shown, the stored flow gold and flow count are reset to
                // zero.
                SpHelper.putDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                SpHelper.putLong("KEY_FLOW_COUNT", 0)
            }
        } else if (requestType == flowModel.getRequestType()) {
            // The reply data is not used; any reply of this type just tells the view the presenter
            // is ready.
            stepView.onPresenterReady()
        } else if (requestType == withdrawInfoModel.getRequestType()) {
            if (null != data && data is HomeWithdrawMoneyInfo) {
                stepView.onWithdrawMoneyInfo(data)
            }
        } else if (requestType == yiDunModel.verifyRequestType) {
            if (null != data && data is YiDunVerifyBean) {
                EventBus.getDefault().post(YiDunVerifyEvent(data.isResult))
            }
        } else if (requestType == oneKeyLoginModel.loginRequestType) {
            Log.d("一键登录请求", (data == null).toString())
            // Any non-null reply counts as a successful login; its content is not checked.
            if (null != data) {
                EventBus.getDefault().post(OneKeyLoginEvent(true))
            }
        } else if (requestType == withdrawModel.requestType) {
            if (null != data && data is WithdrawResult) {
                EventBus.getDefault().post(WithdrawResultEvent().apply {
                    this.withdrawResult = data
                    this.isSuccess = true
                })
            }
        } else if (requestType == signGoldModel.getRequestType()) {
            if (null != data && data is GoldBean) {
                // Marks the cached user info so the sign tip shows; this does nothing if the user
                // info or its data is null.
                getStepView().getUserInfo()?.data?.sign_tips = true
                RewardToast.show(activity, "恭喜获得${data.gold}金币补贴！")
                SpHelper.putString("KEY_USER_GOLD", "${data.user_gold}")
            }
            // Posted for every reply of this type, even when data is not a GoldBean.
            EventBus.getDefault().post(GoldUpdateEvent())
        } else if (requestType == baiYuanModel.getRequestType()) {
            if (null != data && data is BaiYuanListBean) {
                EventBus.getDefault().post(BaiYuanTKEvent(data))
            }
        }
    }

    /**
     * Only five request types are handled; errors for any other type are dropped. Unlike onResult,
     * this does not check isActivityGone.
     */
    override fun onError(errMsg: String?, requestType: Int) {
        if (requestType == stepModel.headerRequestType) {
            stepView.showLoadError(errMsg)
        } else if (requestType == flowModel.getRequestType()) {
            ToastUtils.showToast(errMsg)
        } else if (requestType == yiDunModel.verifyRequestType) {
            EventBus.getDefault().post(YiDunVerifyEvent(false))
        } else if (requestType == oneKeyLoginModel.loginRequestType) {
            EventBus.getDefault().post(OneKeyLoginEvent(false).apply {
                // A null message becomes an empty string, so subscribers never get null.
                this.message = errMsg ?: ""
            })
        } else if (requestType == withdrawModel.requestType) {
            EventBus.getDefault().post(WithdrawResultEvent().apply {
                this.isSuccess = false
                this.message = errMsg ?: ""
            })
        }
    }

    override fun onWithdrawResult(result: WithdrawResult?) {
        // Withdraw replies from this callback go to the fragment, while withdrawModel replies go
        // out as WithdrawResultEvent through onResult.
        fragment.onTaskWithdrawResult(true, result)
    }

    fun setCountdownListener(listener: CountdownListener<Long>?) {
        this.countdownListener = listener
    }

    /**
     * Shows the message and reports a failed withdrawal to the fragment with a null result.
     */
    override fun onError(errMsg: String) {
        ToastHelper.showToast(errMsg)
        fragment.onTaskWithdrawResult(false, null)
    }

    /**
     * RTA request failure clears the refreshing flag; the view rechecks RTA state.
     */
    override fun onRequestFail(errMsg: String) {
        refreshing = false
        stepView.checkRtaState()
    }

    /**
     * The bean is not used; any reply clears the refresh guard and lets the view continue.
     */
    override fun onRtaTarget(bean: RtaIsTargetBean?) {
        refreshing = false
        stepView.getRtaIsTargetSuccess()
    }

    fun onTaskItemClick(mListBean: HomeTask.DataBean.ListBean) {
        taskItemHelper.submitTask(mListBean)
    }

    fun requestTaskDetail(taskId: String) {
        taskModel.requestGold(uid, taskId)
    }

    fun setLoadingFlag(loadingFlag: Boolean) {
        this.loadingFlag = loadingFlag
    }

    fun setCurrentKey(adid: String) {
        this.currentKey = adid
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun getCurrentKey(): String {
        return currentKey
    }

    fun getLoadingFlag() = loadingFlag

    fun requestWithCallback(type: String, callBack: ResultCallback3<BaseRequestModel>) {
        // A new model is built for each call, and its reply goes to callBack instead of onResult.
        TypedRequestModel(callBack).requestByType(type)
    }

    fun refreshWithdrawInfo() {
        withdrawInfoModel.requestWithdrawMoney()
    }

    fun requestShouQi(qpgg: String) {
        shouQiViewModel.requestShouQi(qpgg)
    }

    fun getStepView(): NewHomeStepView {
        return stepView
    }

    fun submitYiDunVerify(validate: String, captcha_id: String) {
        yiDunModel.submitVerify(validate, captcha_id)
    }

    fun requestVerifyInfo() {
        yiDunModel.requestVerifyToken()
    }

    fun requestOneKeyLogin(data: String?, accessToken: String?) {
        oneKeyLoginModel.login(uid, data, accessToken)
    }

    fun requestPay(pay_type: String, prepay: String, rule_id: String, money: String) {
        payModel.requestWithdraw(pay_type, prepay, rule_id, money)
    }

    fun submitWithdraw(rule_id: String?, type: String?) {
        // A null or empty rule or type returns before any request, so no WithdrawResultEvent is
        // posted for that call.
        if (TextUtils.isEmpty(rule_id) || TextUtils.isEmpty(type)) {
            return
        }
        withdrawModel.requestWithdraw(uid, rule_id, type)
    }

    fun requestBaiYuanList() {
        baiYuanModel.requestActivity(uid)
    }

    fun requestRewardByCount(cur: Int) {
        // The count is sent as a decimal string, for example 3 becomes "3".
        rewardModel.exchangeFlow(uid, "$cur")
    }

    companion object {
        @JvmField
        val chargeRewardLiveData = MutableLiveData<ChargeRewardBean>()

        fun getRemainRewardGold(): Int {
            // Returns -1 when no bean has been posted, so callers can tell that apart from a real
            // remaining value of 0.
            return chargeRewardLiveData.value?.remain_reward_gold ?: -1
        }

        @JvmStatic
        fun hasRewardGold(): Boolean {
            // A missing bean counts as 0, so this is true only when a posted bean has reward_gold
            // of at least 1.
            return (chargeRewardLiveData.value?.reward_gold ?: 0) > 0
        }
    }
}
