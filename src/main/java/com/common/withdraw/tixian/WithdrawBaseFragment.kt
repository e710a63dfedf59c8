/*
 * A fragment base that turns view-model LiveData signals into dialogs, a phone-state permission
 * request and a reward video. A money signal opens the ATM dialog. Closing its ad plays a reward
 * video at position 999, and a MessageEvent of type 999 then calls withdraw with the current
 * withdraw info. A verify-phone signal leads to checkPhone, either at once or after the permission
 * prompt. EventBus registration and the permission launcher are both set up in initView;
 * unregistering happens in onDestroy.
 */
package com.common.withdraw.tixian

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.common.withdraw.dialog.AtmWithDrawADDialogFragment
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class WithdrawBaseFragment<VM : WithdrawViewModel, DB : ViewDataBinding>
    : BaseVmDbFragment<VM, DB>() {

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var atmDialog: AtmWithDrawADDialogFragment? = null
    private var adPresenter: VideoAdPresenter? = null


    /**
     * Each of the five streams feeds one handler, with the fragment as lifecycle owner.
     */
    override fun createObserver() {
        Log.e("gaohua","base-createObserver")
        mViewModel.txTypeLiveData().observe(this) { onTxTypeChanged(it) }
        mViewModel.verifyPhoneLiveData().observe(this) { onVerifyPhone(it) }
        mViewModel.withdrawTipLiveData().observe(this) { onWithdrawTip(it) }
        mViewModel.moneyLiveData().observe(this) { onMoneyChanged(it) }
        mViewModel.infoLiveData().observe(this) { onInfoChanged(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.init(requireActivity())
        // EventBus rejects a second registration of the same subscriber, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The launcher has to be registered before the fragment is started, so it is created here
        // rather than when the permission is needed.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            ::onPermissionResult)
    }

    /**
     * The grant map is not read; checkPhone follows any answer to the prompt.
     */
    private fun onPermissionResult(perms: Map<String, Boolean>) {

        mViewModel.checkPhone()

    }

    private fun onWithdrawTip(show: Boolean) {
        showWithdrawTipDialog(0)
    }

    private fun onInfoChanged(info: WithdrawInfoBean) {
    }

    private fun onVerifyPhone(verify: Boolean) {
        Log.e("gaohua","校验手机号..")
        checkPhonePermission()
    }

    /**
     * Only missing permissions are collected. An empty list runs the check directly, and a
     * detached fragment does nothing.
     */
    private fun checkPhonePermission() {
        val activity = activity ?: return

        val permissionList = mutableListOf<String>()

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("gaohua","授权..")
            permissionList.add(Manifest.permission.READ_PHONE_STATE)

        }

        if (permissionList.size == 0) {
            Log.e("gaohua","校验..")
            mViewModel.checkPhone()
        } else {
            // Before initView sets the launcher, nothing is requested.
            permissionLauncher?.launch(permissionList.toTypedArray())
        }
    }

    private fun onMoneyChanged(money: Boolean) {
        val info = mViewModel.withdrawInfo()
        // A money of 12 becomes the text "12.0". A missing info or money yields the text "null",
        // because toString is called on a nullable value.
        val inputMoney = info?.money?.toFloat().toString()
        showAtmDialog(inputMoney, mViewModel.withdrawInfo()?.txType!!)
    }

    private fun showAtmDialog(money: String?, txType: Int) {
        if (!ClickUtils.canClick()) {
            return
        }
        // A single dialog instance is reused across signals and shown only when it is not already
        // showing. A txType of 2 is passed as true.
        if (atmDialog == null) {
            atmDialog = AtmWithDrawADDialogFragment.newInstance()
        }
        if (atmDialog?.isShowing() == false) {
            atmDialog?.show(
                childFragmentManager, javaClass.simpleName,
                money, txType == 2)
        }
        // The close listener is set again on every call that gets past the click check.
        atmDialog?.setOnAdClose{
            showAdAfterTip()
        }
    }

    private fun showAdAfterTip() {

        // 999 must match the event type handled in onContinueEvent for the withdraw to follow.
        showRewardAd(requireActivity(), 999)

    }
    private fun onTxTypeChanged(txType: Int) {
        showPayBindDialog(txType)
    }

    /**
     * Runs on the main thread. Types other than 999, and a null event, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(messageEvent: MessageEvent?) {

        when (messageEvent?.type) {
            999 -> {
                mViewModel.withdraw(mViewModel.withdrawInfo())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Runs after EventBus unregistering, which pairs with the registration in initView.
        mViewModel.clear()
    }


    override fun initData() {

    }

    override fun lazyLoadData() {

    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    fun showRewardAd(activity: Activity, type: Int) {

        // The presenter is fetched once and reused. The position is set again on each call.
        if (adPresenter == null) {
            adPresenter = VideoAdPresenter.getInstance(activity)
        }
        adPresenter?.setPosition(type, "", "")

        adPresenter?.setCallback(null)
        adPresenter?.showRewardVideo(5000, activity)

    }


    /**
     * Returns silently when detached. A callback value of 2 calls bindType2; any other value calls
     * bindOtherType.
     */
    fun showPayBindDialog(txType: Int) {
        var builder = XPopup.Builder(activity ?: return)
        var dialog = PayBindDialog(activity ?: return, txType) {
            if (it == 2) {
                mViewModel.bindType2()
            } else {
                mViewModel.bindOtherType()
            }
        }
        builder.asCustom(dialog).show()
    }

    fun showWithdrawTipDialog(txType: Int) {
        var builder = XPopup.Builder(activity ?: return)
        // The tip cannot be closed by tapping outside it and shows no shadow.
        builder.dismissOnTouchOutside(false)
        builder.hasShadowBg(false)
        var dialog = WithdrawTipDialog(activity ?: return, txType) {

        }
        builder.asCustom(dialog).show()
    }

}
