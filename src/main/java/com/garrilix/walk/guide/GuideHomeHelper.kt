/*
 * Runs the home-page onboarding popups in sequence. startGuideFlow either shows the new-user red
 * packet popup after 400 ms or goes straight to postNextGuideEvent. Closing that popup, a failed
 * claim request and dismissing the reward dialog all go on through postNextGuideEvent, which posts
 * an RTA popup event once before the reward-position event, using companion flags shared by every
 * helper instance. showRandomTxGuide and showBootGuide are separate entry points, and per-instance
 * flags limit each one to a single showing. Instances are built through the PresenterLocator
 * companion from the private constructor.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.walk.AppUpdateEvent
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.GuideEvent
import com.garrilix.common.event.LimitedDialogCloseEvent
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.common.event.RtaPopupEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.PresenterLocator
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialog.RedPacketDialogFragment
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.model.RequestNewUserRedPacketModel
import com.garrilix.walk.home.model.SignupActivityModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import org.greenrobot.eventbus.EventBus
import unnamed.AdIdUtils
import unnamed.Analytics
import unnamed.AppConfigLoader
import unnamed.intDpToPx
import unnamed.LogUtil
import unnamed.ResultCallback3
import unnamed.SpHelper
import unnamed.UserManager
import unnamed.isAliveNullable

class GuideHomeHelper private constructor(val activity: Activity?) {

    private val tag = "GuideHomeHelper"
    /**
     * Bound to the main looper, so the delayed new-user popup is created on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Once-only guards: each show method sets its flag before showing and nothing resets it, so a
     * later call on the same helper returns early even after the popup is dismissed.
     */
    private var newUserDialogShown = false
    private var randomTxDialogShown = false
    private var limitedDialogShown = false
    private var guideStarted = false

    /**
     * These fields live in the companion, so they are shared by all helper instances for the life
     * of the process.
     */
    companion object : PresenterLocator<GuideHomeHelper, Activity?>(::GuideHomeHelper)  {
        /**
         * Set inside postNextGuideEvent the first time the RTA event is posted, or from outside
         * through setRtaPopupShown.
         */
        private var rtaPopupShown = false
        /**
         * True between posting RtaPopupEvent and the next postNextGuideEvent call, which then
         * clears it and posts the reward-position event.
         */
        private var rtaPending = false
        private var guideActive = false

        /** Whether the user left the home page for the guided sign-up activity (no interstitial then). */
        fun isGuideActive(): Boolean = guideActive

        /**
         * Set to true only after a successful sign-up in showBootGuide. No code here resets it.
         */
        fun setGuideActive(active: Boolean) {
            guideActive = active
        }

        fun setRtaPopupShown(shown: Boolean) {
            rtaPopupShown = shown
        }

        /**
         * The stored flag defaults to false, so the guide shows until the boot dialog's play or
         * close handler stores true.
         */
        fun shouldShowGuide(): Boolean {
            return !SpHelper.getBoolean("KEY_WALK_HOME_SHOW_GUIDE", false)
        }
    }

    fun startGuideFlow() {
        // guideStarted is never cleared, so the flow starts at most once per helper instance.
        if (guideStarted) return
        guideStarted = true
        GuideMainUtils.registerGuide()

        // The new-user popup needs user data, a non-zero isNew and an unset KEY_NEW_USER_RED. That
        // key is stored only after a successful red packet request.
        if (AppConfigLoader.currentConfig.userData != null && AppConfigLoader.currentConfig.userData.isNew != 0 && !SpHelper.getBoolean("KEY_NEW_USER_RED", false)) {
            Analytics.getInstance().onEvent(AppConstants.instance, "count_show_new_user_red")
            // The config's userData is read again when the 400 ms delay ends, not at scheduling
            // time.
            handler.postDelayed({
                showNewUserDialog(AppConfigLoader.currentConfig.userData)
            }, 400)
        } else {
            postNextGuideEvent()
        }
    }

    private fun showNewUserDialog(bean: AppConfigBean.UserDataBean) {
        // The activity may have finished during the delay. The flag also blocks a second popup if
        // the delayed task runs twice.
        if (!activity.isAliveNullable() || newUserDialogShown) return
        newUserDialogShown = true
        LogUtil.i("NewUserToAds ", "---显示新人红包弹窗---")

        val popupBuilder = createPopupBuilder(activity!!)
            .maxWidth(ScreenUtils.getScreenWidth(activity!!))
        val newUserRedPacketDialog = KNewUserRedPacketDialog(activity!!, bean) { type ->
            if (type == 1) {
                // When isVideo_close is true the claim skips the rewarded video. Otherwise a
                // presenter is chosen by whether the reward id is missing, and the request is sent
                // only from its success callback.
                if (bean.isVideo_close) {
                    requestNewUserRedPacket()
                } else {
                    LogUtil.i("NewUserToAds ", "---显示新人红包弹窗，激励视频---")
                    if (AdIdUtils.isRewardIdMissing()) {
                        RewardSingleNewPresenter.getInstance(activity!!)
                            .apply { withForceShow(true) }
                            .showRewardVideo(activity!!, EventCodes.NEW_USER_RED_PACKET, object : RewardSingleNewPresenter.CallBackListener {
                                override fun success() {
                                    requestNewUserRedPacket()
                                }
                            })
                    } else {
                        RewardXrhlSinglePresenter.getInstance(activity!!)
                            .apply { withForceShow(true) }
                            .showRewardVideo(activity!!, EventCodes.NEW_USER_RED_PACKET, object : RewardXrhlSinglePresenter.SuccessCallback {
                                override fun success() {
                                    requestNewUserRedPacket()
                                }
                            })
                    }
                }
            } else {
                LogUtil.i("NewUserToAds ", "---关闭新人红包弹窗---")
                if (AppConfigLoader.currentConfig.nuser_double_red_packet == 0) {
                    EventBus.getDefault().post(AppUpdateEvent(true, ""))
                }
                postNextGuideEvent()
            }
        }
        popupBuilder.asCustom(newUserRedPacketDialog)
            .show()

        // Clearing isNew here makes later checks in startGuideFlow skip the new-user branch, even
        // if the popup is never claimed.
        AppConfigLoader.currentConfig.newConfig = false
        if (AppConfigLoader.currentConfig.userData != null) {
            AppConfigLoader.currentConfig.userData.isNew = 0
        }
    }

    /**
     * Shared popup setup: back presses and outside taps cannot dismiss the popup, and each popup
     * is destroyed on dismiss.
     */
    private fun createPopupBuilder(activity: Activity): XPopup.Builder {
        return XPopup.Builder(activity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .hasStatusBarShadow(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(false)
            .dismissOnTouchOutside(false)
    }

    /**
     * On error the guide moves on at once. On success the claim is persisted and the reward dialog
     * is shown, and its dismissal moves the guide on.
     */
    private fun requestNewUserRedPacket() {
        RequestNewUserRedPacketModel(object : ResultCallback3<RedPacketBean?> {
            override fun onError(errMsg: String, code: Int) {
                LogUtil.d(tag, "errMsg = $errMsg")
                postNextGuideEvent()
            }

            override fun onSuccess(bean: RedPacketBean?, code: Int) {
                // A null result ends the sequence here: no guide event is posted.
                if (bean == null) return
                SpHelper.putBoolean("KEY_NEW_USER_RED", true)
                LogUtil.d(tag, "did = " + bean.did + " gold = " + bean.hongbao_gold)
                showRedPacketDialog(bean)
            }
        }).requestRedPacket(UserManager.getInstance().userId)
    }

    /**
     * The activity must be a FragmentActivity for the cast to its fragment manager.
     */
    private fun showRedPacketDialog(bean: RedPacketBean) {
        if (!activity.isAliveNullable()) return
        LogUtil.i("NewUserToAds ", "---新用户获得奖励，红包弹窗---")
        val dialogFragment = RedPacketDialogFragment.newInstance()
        dialogFragment.show((activity!! as FragmentActivity).supportFragmentManager, "RedPacketDialog", bean)
        dialogFragment.setOnDismissListener {
            EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
            postNextGuideEvent()
        }
    }

    /**
     * Example: on the first call with rtaPopupShown false, isRta_is_tx false and isZfb_rta_switch
     * true, RtaPopupEvent is posted and rtaPending is set. The next call clears rtaPending and
     * posts RewardPositionEvent. Every later call takes the else branch, because rtaPopupShown
     * stays true.
     */
    private fun postNextGuideEvent() {
        val bean = AppConfigLoader.currentConfig
        when {
            rtaPending -> {
                rtaPending = false
                EventBus.getDefault().post(RewardPositionEvent(true))
            }
            !rtaPopupShown && !bean.isRta_is_tx && bean.isZfb_rta_switch -> {
                rtaPopupShown = true
                rtaPending = true
                EventBus.getDefault().post(RtaPopupEvent())
            }
            else -> EventBus.getDefault().post(RewardPositionEvent(true))
        }
    }

    fun showRandomTxGuide(onDismiss: (Int) -> Unit) {
        if (!activity.isAliveNullable() || randomTxDialogShown) return
        randomTxDialogShown = true
        // The persisted counter goes up on every showing, across app runs. A stored 2 becomes 3.
        val mSTDCount = SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) + 1
        SpHelper.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", mSTDCount)
        val txDialog = RandomTxDialog(activity!!, onDismiss)
        // The dialog is 56 dp narrower than the screen. onDismiss is passed straight to
        // RandomTxDialog.
        createPopupBuilder(activity!!).maxWidth(ScreenUtils.getScreenWidth(activity!!) - intDpToPx(56))
            .asCustom(txDialog)
            .show()
    }

    fun showBootGuide(launcher: ActivityResultLauncher<Intent>?) {
        if (!activity.isAliveNullable() || limitedDialogShown) return
        limitedDialogShown = true
        val popupBuilder = createPopupBuilder(activity!!).popupHeight(0)
            .maxWidth(ScreenUtils.getScreenWidth(activity!!))
        val limitedActivityDialog = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.LimitedActivityListener {
            override fun onPlay() {
                // Both play and close store this flag, so shouldShowGuide returns false on later
                // launches, even if sign-up then fails.
                SpHelper.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                SignupActivityModel(object : ResultCallback3<SignupActivityBean.Result> {
                    override fun onError(errMsg: String?, code: Int) {
                        ToastHelper.showToast("报名失败!")
                    }

                    override fun onSuccess(result: SignupActivityBean.Result?, code: Int) {
                        // A null result and a bm_is_success of "0" are both treated as failure.
                        // Any other value counts as success.
                        if (result == null || "0" == result.bm_is_success) {
                            ToastHelper.showToast("报名失败!")
                            return
                        }
                        AppConfigLoader.currentConfig?.userData?.apply {
                            bmCgStatus = 2
                        }
                        // If launcher is null nothing opens, but guideActive is still set to true.
                        launcher?.launch(Intent(activity, AnswerQYActivity::class.java))
                        setGuideActive(true)
                    }
                }).requestSignupActivity()
            }

            override fun onClose() {
                SpHelper.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                // After closing, the main guide is started if GuideMainUtils allows it. Otherwise
                // listeners are told that the limited dialog closed.
                if (GuideMainUtils.shouldShowMainGuide()) {
                    EventBus.getDefault().post(GuideEvent(true))
                } else {
                    EventBus.getDefault().post(LimitedDialogCloseEvent(true))
                }
            }

            override fun onClaim() {
                val rulesUrl: String? = AppConfigLoader.currentConfig?.ctivity_rules_link
                // A null or empty rules link shows a toast instead of opening the web page.
                if (!TextUtils.isEmpty(rulesUrl)) {
                    val intent = Intent(activity!!, WebActivity::class.java)
                    intent.putExtras(bundleOf("web_url" to rulesUrl, "web_titlebar_bg_is_alpha" to true))
                    activity!!.startActivity(intent)
                } else {
                    ToastHelper.showToast("暂无链接")
                }
            }
        })
        popupBuilder.asCustom(limitedActivityDialog)
            .show()
    }

    fun release() {
    }
}
