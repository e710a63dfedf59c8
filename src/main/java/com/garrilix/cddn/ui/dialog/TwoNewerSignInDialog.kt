/*
 * Shows the weekly sign-in popup from the home data: a four-column grid of the days, one sign-in
 * button chosen from today's entry, and a switch tied to the stored sign-in reminder setting.
 * onCreate finds today's entry, picks which button is visible, and wires both buttons to
 * signListener with that entry. The companion's show keeps a single instance on screen, the same
 * way the withdrawal success dialog does.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.cddn.ui.adapter.TwoNewerSignInAdapter
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.createConfirmBuilder
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTwoNewerSignInBinding
import com.garrilix.walk.utils.WalkSettings
import com.lxj.xpopup.core.BasePopupView

/**
 * 首页 7 日签到弹窗: the cycle's days, today's sign-in button (the ad variant when today's entry
 * asks for a reward video) and the daily reminder switch. Tapping sign-in hands today's entry to
 * [signListener]; the caller dismisses the dialog when the sign-in is done. Closing calls
 * [closeListener].
 */
@SuppressLint("ViewConstructor")
class TwoNewerSignInDialog(
    private val activity: FragmentActivity,
    private val fragment: Fragment?,
    private val signInData: SignInDataHomeBean?,
    private val signListener: (SignInDataHomeBean.DailyGold) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(activity) {

    /** Clicks of the two sign-in buttons, bound in the layout. */
    interface SignInListener {
        fun signIn()
        fun openAd()
    }

    private var binding: DialogTwoNewerSignInBinding? = null

    /**
     * Created with the dialog and filled in onCreate only when there are days; with none, the grid
     * stays empty.
     */
    private val adapter = TwoNewerSignInAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_two_newer_sign_in
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        // A null signInData or a null list gives no days, which means no today entry, no buttons
        // and an empty grid.
        val days = signInData?.daily_gold ?: emptyList()
        // The last entry flagged today wins, as in the task sign-in dialog.
        val today = days.lastOrNull { it.is_today }

        binding?.apply {
            loadBottomAd(adContainer, "签到弹窗底部")
            signInList.layoutManager = GridLayoutManager(context, 4)
            signInList.adapter = adapter
            // A missing today entry counts as 0, so the ad variant is never chosen without one.
            val hasAd = (today?.jlsp_num ?: 0) > 0
            setHasAd(hasAd)
            // Both buttons hand the same entry to signListener, so the listener gets no sign of
            // which button fired.
            setListener(object : SignInListener {
                override fun signIn() {
                    today?.let { signListener.invoke(it) }
                }

                override fun openAd() {
                    today?.let { signListener.invoke(it) }
                }
            })
            // Nothing left to sign today: no button. Else one: the video sign-in when today's
            // entry asks for a reward video, the plain one when not.
            val canSign = today != null && today.is_signed == 0
            // Example: a today entry with is_signed 0 and jlsp_num 2 shows only adButton, while
            // is_signed 1 hides both buttons.
            signInButton.visibility = if (canSign && !hasAd) View.VISIBLE else View.GONE
            adButton.visibility = if (canSign && hasAd) View.VISIBLE else View.GONE

            // The switch is set before the listener is attached, so setting its starting state
            // does not trigger a save.
            alertSwitch.isChecked = WalkSettings.instance.isSignRemindOn(activity)
            alertSwitch.setOnCheckedChangeListener { _, checked ->
                if (checked != WalkSettings.instance.isSignRemindOn(activity)) {
                    // The write goes through a new WalkSettings, while reads use the shared
                    // instance. It gets the activity, the optional fragment and the new state.
                    WalkSettings().setConfig(WalkSettings.CONFIG_SIGN_REMIND, activity, fragment, checked)
                }
            }
        }

        if (days.isNotEmpty()) {
            // The last day takes the wide item layout.
            days[days.size - 1].setItemType(1)
            adapter.setList(days)
        }

        // Looked up by id rather than through the binding, and null-safe, so a layout without
        // iv_close simply gets no close handler.
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Unlike the sign-in path, closing dismisses the dialog here before telling the
            // caller.
            dismiss()
            closeListener.invoke()
        }
    }

    companion object {
        /**
         * Companion state shared by every show call; it keeps the last dialog until it is
         * replaced.
         */
        private var currentView: BasePopupView? = null

        // Only one instance is kept on screen: a previous one still showing is dismissed first.
        fun show(
            activity: FragmentActivity,
            fragment: Fragment?,
            signInData: SignInDataHomeBean?,
            signListener: (SignInDataHomeBean.DailyGold) -> Unit,
            closeListener: () -> Unit
        ): BasePopupView {
            if (currentView != null && currentView?.isShow() == true) {
                currentView?.dismiss()
            }
            val builder = createConfirmBuilder(activity)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity))
            builder.maxWidth(ScreenUtils.getScreenHeight(activity))
            val dialog = TwoNewerSignInDialog(activity, fragment, signInData, signListener, closeListener)
            builder.asCustom(dialog)
            dialog.show()
            currentView = dialog
            return dialog
        }
    }
}
