/*
 * The chain is re-entered rather than resumed. Every step that finishes (a binding, the phone
 * check, the page after the video) calls withdraw again with the current bean. Each call asks the
 * server for the user's bind status afresh and takes the first step that is still open. current,
 * amountShown and phoneChecked are the shared state: they reset when a different bean comes in,
 * and replies for a bean that is no longer current are dropped. init must run before the binding
 * calls, and clear, which onCleared also calls, undoes it.
 */
package com.common.withdraw.tixian

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.utils.navigateTo
import com.garrilix.walk.home.presenter.WxBindPresenter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BindPayListener
import unnamed.UserManager
import unnamed.WechatCallback
import unnamed.WithdrawVerifier
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * The withdraw chain of a page ([WithdrawBaseFragment]). [withdraw] first makes sure the account
 * of the pay type (2 Alipay, else WeChat) is bound, asking the page to offer the binding through
 * [txTypeLiveData], and that the phone is checked when the withdrawal asks for it
 * ([verifyPhoneLiveData]). The first round then hands the amount to the page ([moneyLiveData]),
 * which shows it with a reward video; the round after the video pays out: [infoLiveData] carries
 * the withdrawal that went through, [withdrawTipLiveData] tells of a refused one.
 */
open class WithdrawViewModel : BaseViewModel(), BindPayListener, WechatCallback {

    private val txType = MutableLiveData<Int>()
    private val verifyPhone = MutableLiveData<Boolean>()
    private val withdrawTip = MutableLiveData<Boolean>()
    /**
     * money only ever carries true; the amount itself stays in current and is readable through
     * withdrawInfo.
     */
    private val money = MutableLiveData<Boolean>()
    private val info = MutableLiveData<WithdrawInfoBean>()

    private val client = NetworkClient()
    private var activityRef: WeakReference<Activity>? = null
    private var verifier: WithdrawVerifier? = null
    private var wechat: WxBindPresenter? = null
    /**
     * Set by withdraw and cleared only after a successful payout. A refused payout leaves it in
     * place, so calling withdraw again with the same bean goes back to payout once the checks
     * pass.
     */
    private var current: WithdrawInfoBean? = null
    /**
     * Makes the money step happen once per withdrawal: the first complete round shows the amount,
     * and the next one pays.
     */
    private var amountShown = false
    /**
     * After a successful one-pass check this stands in for the server's bind_phone flag.
     */
    private var phoneChecked = false
    private val wxReceiver = WxReceiver()

    fun txTypeLiveData(): MutableLiveData<Int> = txType

    fun verifyPhoneLiveData(): MutableLiveData<Boolean> = verifyPhone

    fun withdrawTipLiveData(): MutableLiveData<Boolean> = withdrawTip

    fun moneyLiveData(): MutableLiveData<Boolean> = money

    fun infoLiveData(): MutableLiveData<WithdrawInfoBean> = info

    /** The withdrawal under way, null before the first [withdraw]. */
    fun withdrawInfo(): WithdrawInfoBean? = current

    /** Binds the chain to the page's [activity], which the account bindings run in. */
    fun init(activity: Activity) {
        activityRef = WeakReference(activity)
        // Releasing the old verifier first means that calling init again, for example with a new
        // activity, leaves only one verifier live.
        verifier?.release()
        verifier = WithdrawVerifier(activity, this)
        wechat = WxBindPresenter(activity, this)
        // The check keeps repeated init calls from registering the receiver twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(wxReceiver)) {
            EventBus.getDefault().register(wxReceiver)
        }
    }

    /** Goes on with [withdrawInfo] from wherever it stands. */
    open fun withdraw(withdrawInfo: WithdrawInfoBean?) {
        val target = withdrawInfo ?: return
        // Comparison is by identity: a different bean object restarts the chain from the
        // beginning, while the same object keeps its progress.
        if (target !== current) {
            current = target
            amountShown = false
            phoneChecked = false
        }
        client.getUserStatus(UserManager.getInstance().userId, object : NetworkClient.ResponseCallback<Map<String, Any?>> {
            override fun onSuccess(data: Map<String, Any?>?, code: Int, msg: String?) {
                // A reply that arrives after another withdrawal took over, or after a payout
                // cleared current, is ignored.
                if (current !== target) return
                // Only a Boolean true counts as bound; a missing key, null data, or a value such
                // as 1 or "true" counts as not bound.
                val ali = data?.get("bind_ali") == true
                val wx = data?.get("bind_wx") == true
                val payType = target.txType ?: 1
                // The branch order is the chain order: bind the chosen account, check the phone,
                // show the amount, pay. Example: with txType null, bind_wx true and
                // is_verify_phone false, the first round posts money true, and the same call made
                // again pays with type 1.
                when {
                    payType == 2 && !ali -> txType.value = 2
                    payType != 2 && !wx -> txType.value = 1
                    // The phone step is skipped when the withdrawal does not ask for it, when
                    // checkPhone already succeeded, or when the server reports the phone as bound.
                    target.isIs_verify_phone && !phoneChecked && data?.get("bind_phone") != true ->
                        verifyPhone.value = true
                    !amountShown -> {
                        amountShown = true
                        money.value = true
                    }
                    else -> payOut(target, payType)
                }
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                ToastHelper.showToast(if (errMsg.isNullOrEmpty()) "网络异常，请稍后重试" else errMsg)
            }
        })
    }

    private fun payOut(target: WithdrawInfoBean, payType: Int) {
        // A new random UUID is made for every payout call, retries included.
        client.requestNewWithdraw(payType.toString(), target.money, null, null, UUID.randomUUID().toString(), "withdraw",
            object : NetworkClient.ResponseCallback<WithdrawResult> {
                override fun onSuccess(data: WithdrawResult?, code: Int, msg: String?) {
                    if (current !== target) return
                    // current is cleared first, so a later withdraw with the same bean object
                    // starts the chain over.
                    current = null
                    // The server's amount replaces the requested one only when the server returns
                    // one.
                    if (data?.money != null) {
                        target.money = data.money
                    }
                    info.value = target
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    if (!errMsg.isNullOrEmpty()) {
                        ToastHelper.showToast(errMsg)
                    }
                    // The tip is posted for every failure, whether or not a message came with it.
                    withdrawTip.value = true
                }
            })
    }

    /** The page offered the Alipay binding and the user took it. */
    fun bindType2() {
        verifier?.startBind()
    }

    /** The page offered the WeChat binding and the user took it. */
    fun bindOtherType() {
        wechat?.requestWxLogin(WX_SCENE)
    }

    /** Checks the phone by one-pass login; without a token the SMS screen takes over. */
    fun checkPhone() {
        YiDunAuthUtil.getInstance().loginOnePass { token, accessCode ->
            if (token.isEmpty() || accessCode.isEmpty()) {
                navigateTo("/b_walk_feed/MessageAuthActivity")
                return@loginOnePass
            }
            ApiClient.request(this).yiDunPhoneAuth(token, accessCode, object : NetworkClient.ResponseCallback<YIDunAuthBean.Result> {
                override fun onSuccess(data: YIDunAuthBean.Result?, code: Int, msg: String?) {
                    // The flag lets the chain pass the phone step even if the next status reply
                    // still lacks bind_phone; withdraw(current) does nothing when current is null.
                    phoneChecked = true
                    withdraw(current)
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    ToastHelper.showToast("手机号认证失败")
                }
            })
        }
    }

    /** Drops the page's bindings and requests. */
    fun clear() {
        // current and the progress flags are kept, so after another init a withdraw with the same
        // bean continues where it stood.
        verifier?.release()
        verifier = null
        wechat = null
        activityRef = null
        client.cancelAll()
        if (EventBus.getDefault().isRegistered(wxReceiver)) {
            EventBus.getDefault().unregister(wxReceiver)
        }
    }

    /**
     * A finished Alipay binding re-enters the chain, and its fresh status check decides the next
     * step.
     */
    override fun onBindSuccess() {
        withdraw(current)
    }

    override fun onBindError(msg: String?) {
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    override fun onWechatInfo(wechatBean: WechatBean?) {
        // A finished WeChat binding re-enters the chain in the same way.
        withdraw(current)
    }

    override fun onWechatError(error: String?) {
        ToastHelper.showToast("绑定微信失败，请稍后再试！")
    }

    override fun onCleared() {
        clear()
        super.onCleared()
    }

    /** WeChat's reply to the binding this chain asked for. */
    inner class WxReceiver {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onBindWXEvent(event: BindWXEvent?) {
            // Only events for this chain's scene that carry a code go on, so WeChat replies meant
            // for other screens are ignored; the code is handed to the presenter's
            // fetchAccessToken.
            if (event?.position == WX_SCENE && !event.code.isNullOrEmpty()) {
                wechat?.fetchAccessToken(event.code)
            }
        }
    }

    companion object {
        /**
         * The scene tag sent with the WeChat login request and compared with the position of
         * incoming BindWXEvent events.
         */
        const val WX_SCENE = "withdraw"
    }
}
