/*
 * The fragment binds its layout, loads the home data and broadcasts on start, and then reacts to
 * the view model's LiveData. Most results here are one-shot: each observer resets its value (to
 * null or false) before acting. A value redelivered to a new observer, for example after the view
 * is recreated, therefore does not reopen a dialog or repeat a toast. The prize flow chains three
 * dialogs held in fields: receiver info leads to the withdraw way, a successful apply leads to the
 * security check, and a successful mobile binding ends the flow.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.ui.dialog.SetupDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RetryCallback
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/**
 * Home of the idiom section: the section's broadcasts, and tiles that open the rank dialog, the
 * game-task dialog and the challenge; the top bar's setup opens the sound switch and rules. When a
 * challenge ends and every level was passed, the prize is applied for: receiver info, withdraw way
 * (binding WeChat or Alipay when chosen unbound), then the phone is verified by SMS. The idiom tab
 * of the home screen (HomeViewPageEvent.HOME_CCY_PAGE).
 */
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(), RetryCallback {

    /**
     * The prize-flow dialogs are kept so later results can dismiss the one showing; each field is
     * replaced when its step starts again.
     */
    private var receiverDialog: FillReceiverInfoDialog? = null
    private var selectWayDialog: SelectWithdrawWayDialog? = null
    private var securityDialog: SecurityVerificationDialog? = null

    override fun layoutId(): Int = R.layout.frament_answer_home

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(this)
        mDatabind.setPresenter(RankClickListener())
        // Pull-to-refresh reuses retry, so it reloads only the home data, not the broadcasts.
        mDatabind.pullRefreshLayout.setOnRefreshListener { retry() }
        // The setup view is looked up by id inside the included top bar; if it is missing, setup
        // has no tap handler.
        mDatabind.viewHomeTopBar.root?.findViewById<View>(R.id.tv_setup)?.setOnClickListener {
            createPopupBuilder().asCustom(SetupDialog(mActivity, mViewModel)).show()
        }
    }

    override fun createObserver() {
        mViewModel.answerHome.observe(viewLifecycleOwner) {
            // Any home result, null included, stops the pull-to-refresh spinner.
            mDatabind.pullRefreshLayout.isRefreshing = false
            mDatabind.setUserInfo(it)
        }
        // The flipper is cleared first, so each broadcast list replaces the previous lines instead
        // of adding to them. A null list or broadcastList leaves it empty.
        mViewModel.answerRolling.observe(viewLifecycleOwner) { rolling ->
            mDatabind.viewFlipper.removeAllViews()
            rolling?.broadcastList?.forEach { line ->
                mDatabind.viewFlipper.addView(TextView(mActivity).apply { text = line })
            }
        }
        // the challenge page ended (all levels or its time): the server tells whether it was passed
        appViewModel.cgFinished.observe(viewLifecycleOwner) { finished ->
            if (finished == true) {
                // The shared app-level flag is reset before requesting, so one finish is handled
                // once even if a recreated view observes it again.
                appViewModel.cgFinished.value = false
                mViewModel.requestAnswerResult()
            }
        }
        mViewModel.answerQYResult.observe(viewLifecycleOwner) { result ->
            if (result?.isFinish == true) {
                // The result is cleared before the dialog opens, so it is consumed once. An
                // unfinished result is left as it is and opens nothing.
                mViewModel.answerQYResult.value = null
                showReceiverInfo()
            }
        }
        mViewModel.applyWithdrawResult.observe(viewLifecycleOwner) { applied ->
            if (applied == null) return@observe
            mViewModel.applyWithdrawResult.value = null
            if (applied) {
                // The way dialog closes before the SMS check opens; its field keeps the reference.
                selectWayDialog?.dismiss()
                // The security dialog is kept so the mobile-binding result can close it.
                securityDialog = SecurityVerificationDialog(mActivity, mViewModel)
                createPopupBuilder().asCustom(securityDialog).show()
            } else {
                ToastHelper.showToast("提现申请失败")
            }
        }
        // 支付宝 in the withdraw-way dialog: Alipay authorises with the server's string, then the account is bound
        mViewModel.alipayAuth.observe(viewLifecycleOwner) { auth ->
            if (auth == null) return@observe
            mViewModel.alipayAuth.value = null
            // A null user id or code is sent as an empty string. An auth failure only shows a
            // toast and leaves the way dialog open.
            AliAuthHelper.auth(mActivity, auth.auth_str, {
                mViewModel.bindAlipay(it.userId ?: "", it.userId ?: "", it.code ?: "")
            }, { ToastHelper.showToast("支付宝授权失败") })
        }
        mViewModel.bindMobileResult.observe(viewLifecycleOwner) { bound ->
            if (bound == null) return@observe
            mViewModel.bindMobileResult.value = null
            if (bound) {
                // Success closes the security dialog and ends the flow; failure keeps it open so
                // the check can be tried again.
                securityDialog?.dismiss()
                ToastHelper.showToast("提现申请已提交")
            } else {
                ToastHelper.showToast("验证失败")
            }
        }
    }

    override fun initData() {
        // Broadcasts load only here, once; retry and pull-to-refresh fetch only the home data.
        retry()
        mViewModel.requestAnswerRollingList()
    }

    override fun retry() {
        // This is also the RetryCallback entry, so the first load, pull-to-refresh and retry all
        // run the same home request.
        mViewModel.requestAnswerHome()
    }

    /** The prize's receiver (name, mobile, ID card), then the withdraw way. */
    private fun showReceiverInfo() {
        receiverDialog = FillReceiverInfoDialog(mActivity, mViewModel, object : FillReceiverInfoDialog.Listener {
            override fun onCloseClick() {
                receiverDialog?.dismiss()
            }

            override fun onSubmitClick() {
                // Name, mobile and ID card must all be non-empty, with null counting as empty.
                // Otherwise a toast shows and the receiver dialog stays open.
                if (TextUtils.isEmpty(mViewModel.extraMessage.value) || TextUtils.isEmpty(mViewModel.authMessage.value)
                    || TextUtils.isEmpty(mViewModel.verifyCodeMessage.value)) {
                    ToastHelper.showToast("请填写完整的收款人信息")
                    return
                }
                // The receiver dialog is dismissed before the way dialog is created and shown.
                receiverDialog?.dismiss()
                selectWayDialog = SelectWithdrawWayDialog(mActivity, mViewModel)
                createPopupBuilder().asCustom(selectWayDialog).show()
            }
        })
        createPopupBuilder().asCustom(receiverDialog).show()
    }

    private fun goAnswer() {
        // Both the play tile and the task dialog's go callback open the challenge through here.
        startActivity(Intent(mActivity, AnswerQYActivity::class.java))
    }

    /** Taps of the page's tiles. */
    inner class RankClickListener {
        fun onRankClick() {
            createPopupBuilder().asCustom(RankDialog(mActivity, mViewModel)).show()
        }

        fun onTaskClick() {
            // GameTaskDialog gets four callbacks in this order: start the challenge, open the
            // wallet, reload the home data, and open the sign-in dialog.
            createPopupBuilder().asCustom(GameTaskDialog(mActivity, mViewModel, { goAnswer() },
                { BaseReplaceFragmentActivity.startFragment(UserWalletFragment(), mActivity) },
                { retry() },
                { createPopupBuilder().asCustom(AnswerHomeSignInDialog(mActivity, mViewModel)).show() })).show()
        }

        fun onPlayClick() {
            goAnswer()
        }
    }
}
