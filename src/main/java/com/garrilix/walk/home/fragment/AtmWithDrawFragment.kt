/*
 * Three pieces of state gate the payout. checkPassed comes from the presenter's withdraw check,
 * info from the last money load, and requesting stays set while a cash-out is in flight. Start-up
 * runs loadWithdrawCheck and loadUserInfo. Only a passed check starts loadMoney, and withdraw()
 * does nothing until that load has filled info. Binding runs through requestWxLogin, the
 * main-thread BindWXEvent, fetchAccessToken, onWechatInfo and bindAccountInfo. Its answer reaches
 * onWithdrawResult with requesting false, which reloads the money, and that reload resumes a
 * pending tap when withdrawAfterBind is set.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.UserInfo
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.utils.MoneyFormatUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.garrilix.walk.home.presenter.WxBindPresenter
import com.walk.home.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.WechatCallback
import java.util.UUID

/**
 * The withdraw (提现) page: the amount that can be withdrawn now and "立即提现", which sends it to
 * the bound account through [WithdrawPresenter]; with no account bound, WeChat's sign-in binds one
 * first (the presenter's bindAccountInfo) and the amount goes out after. Opened from the home guide
 * ([AtmWithDrawActivity.EXTRA_FROM_GUIDE]), a successful withdraw ends the page with
 * [AtmWithDrawActivity.RESULT_GUIDE_DONE].
 */
class AtmWithDrawFragment : Fragment(), WechatCallback {

    /**
     * Used only by loadMoney and cancelled in onDestroyView.
     */
    private val network = NetworkClient()
    private var presenter: WithdrawPresenter? = null
    private var wechat: WxBindPresenter? = null
    private var info: HomeWithdrawMoneyInfo? = null
    /**
     * Set only through setWithdrawCheckResult. While it is false, withdraw() returns at once and
     * no money is loaded.
     */
    private var checkPassed = false
    /**
     * Set from submitCashOut until onWithdrawResult, onRequestFail or showErrorMessage clears it.
     * It blocks a second tap, and onWithdrawResult uses it to tell a cash-out answer from a
     * binding's answer.
     */
    private var requesting = false
    /** 立即提现 was tapped with nothing bound: the amount goes out once the binding is done. */
    private var withdrawAfterBind = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_atm_withdraw, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.iv_back)!!.setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.tv_action)!!.setOnClickListener { withdraw() }
        presenter = WithdrawPresenter(requireActivity(), this).also {
            it.loadWithdrawCheck()
            it.loadUserInfo()
        }
        wechat = WxBindPresenter(requireActivity(), this)
        // Registered here and unregistered in onDestroyView, so BindWXEvent reaches only a page
        // that has a view.
        EventBus.getDefault().register(this)
    }

    /** The amount that can be withdrawn now and the bindings. */
    private fun loadMoney() {
        network.requestWithdrawMoney(object : NetworkClient.ResponseCallback<HomeWithdrawMoneyInfo> {
            override fun onSuccess(data: HomeWithdrawMoneyInfo?, code: Int, msg: String?) {
                // An answer that arrives after the view is gone is neither stored nor shown.
                val view = view ?: return
                info = data
                view.findViewById<TextView>(R.id.tv_money)!!.text =
                    getString(R.string.home_atm_money, MoneyFormatUtils.format(data?.getMoney() ?: 0.0))
                // The tap that started a binding resumes only once a reload shows an account
                // bound. The flag is cleared first, so a later reload can't fire the payout a
                // second time.
                if (withdrawAfterBind && (data?.isBind_wx() == true || data?.isBind_ali() == true)) {
                    withdrawAfterBind = false
                    withdraw()
                }
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                ToastUtils.showToast(if (errMsg.isNullOrEmpty()) "加载失败，请稍后重试" else errMsg)
            }
        })
    }

    private fun withdraw() {
        // The guards run in order: nothing loaded, a cash-out already in flight, check not passed,
        // no money. Only after all of them pass does the code bind or pay out.
        val current = info ?: return
        if (requesting || !checkPassed) {
            return
        }
        if (current.getMoney() <= 0.0) {
            ToastUtils.showToast("暂无可提现金额")
            return
        }
        // If neither isBind_wx nor isBind_ali is set, the tap is remembered and sign-in starts
        // with WX_SCENE, which onBindWXEvent matches when the answer comes back.
        if (!current.isBind_wx() && !current.isBind_ali()) {
            withdrawAfterBind = true
            wechat?.requestWxLogin(WX_SCENE)
            return
        }
        requesting = true
        // The whole amount goes as the formatted string, with a fresh UUID for each tap, so a
        // retry after a failure is a new request.
        presenter?.submitCashOut(MoneyFormatUtils.format(current.getMoney()), UUID.randomUUID().toString())
    }

    fun onWithdrawCheckSuccess() {
        setWithdrawCheckResult(true)
    }

    fun setWithdrawCheckResult(passed: Boolean) {
        checkPassed = passed
        if (passed) {
            loadMoney()
        }
    }

    fun onWithdrawResult(requestCode: Int, data: WithdrawResult?) {
        val activity = activity ?: return
        if (!requesting) {
            // a binding's answer: the amount and bindings may have changed
            loadMoney()
            return
        }
        // Cleared before the finishing check, so no return path leaves the flag set.
        requesting = false
        if (activity.isFinishing) {
            return
        }
        // Only a page opened with EXTRA_FROM_GUIDE sets RESULT_GUIDE_DONE. The result is set
        // before the dialog, whose callback finishes the activity.
        if (activity.intent.getBooleanExtra(AtmWithDrawActivity.EXTRA_FROM_GUIDE, false)) {
            activity.setResult(AtmWithDrawActivity.RESULT_GUIDE_DONE)
        }
        // Missing money shows as empty text, and a missing payType falls back to 1.
        NewWithdrawSuccessDialog.show(activity, data?.money ?: "", 1, data?.payType ?: 1) { activity.finish() }
    }

    fun onRequestFail(requestCode: Int, msg: String?) {
        requesting = false
        ToastUtils.showToast(if (msg.isNullOrEmpty()) "提现失败，请稍后重试" else msg)
    }

    /**
     * Clears requesting as well, so the button works again after an error.
     */
    fun showErrorMessage(msg: String?, requestCode: Int) {
        requesting = false
        ToastUtils.showToast(msg)
    }

    fun showTipMessage(msg: String?, requestCode: Int) {
        ToastUtils.showToast(msg)
    }

    fun onVerifySuccess() {
        ToastUtils.showToast("验证成功")
    }

    fun onVerifyError(error: YiDunVerifyErrorBean?) {
        if (error != null && error.isCaptchaVerifyOut) {
            ToastUtils.showToast(error.captchaVerifyOutText)
        }
    }

    fun onAccountBound() {
        ToastUtils.showToast("绑定成功")
        loadMoney()
    }

    fun onUserInfo(userInfo: UserInfo?) {
        // Reloads only after a passed check and a first load. Before that, setWithdrawCheckResult
        // does the first load itself.
        if (checkPassed && info != null) {
            // the user changed (e.g. a binding): show the amount again
            loadMoney()
        }
    }

    fun onSignupActivity(data: SignupActivityBean.Result?) {
        ToastUtils.showToast(data?.msg)
    }

    fun onRefreshData() {
        loadMoney()
    }

    /** WeChat's answer to the binding this page asked for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Events from other scenes, or with no code, are ignored, so a sign-in started elsewhere
        // binds nothing here.
        if (event?.position == WX_SCENE && !event.code.isNullOrEmpty()) {
            wechat?.fetchAccessToken(event.code)
        }
    }

    override fun onWechatInfo(wechatBean: WechatBean?) {
        // the WeChat account becomes the one the amount is paid to
        presenter?.bindAccountInfo(null, null, wechatBean?.openid, wechatBean?.nickname, UUID.randomUUID().toString())
    }

    override fun onWechatError(error: String?) {
        ToastUtils.showToast(error)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        network.cancel()
        super.onDestroyView()
    }

    companion object {
        /**
         * Sent with requestWxLogin and compared with BindWXEvent.position.
         */
        const val WX_SCENE = "atm"
    }
}
