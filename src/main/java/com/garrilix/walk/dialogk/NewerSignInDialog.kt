/*
 * Builds the newer sign-in popup through data binding. initView binds the layout and gives the
 * binding a listener wrapper. It also turns on video mode from today's entry, fills a four-column
 * grid with daily_gold and connects the reminder switch to WalkSettings. The companion show
 * disables both back and outside touch, so only the layout's own controls can close the popup. The
 * close icon dismisses first and then tells the listener. The layout click goes straight through
 * and leaves the popup open.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerSignInBinding
import com.garrilix.walk.home.adapter.NewerSignInAdapter
import com.garrilix.walk.utils.WalkSettings
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * The newer sign-in popup: the seven days of [signInData] (the seventh spans two cells), the sign-in
 * button, with a video mark when today's sign-in plays a reward video, and the calendar reminder
 * switch. [listener] hears the button and, after the popup closes, the close icon.
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    private val activity: Activity,
    private val signInData: SignInDataHomeBean,
    private val listener: NewerSignInListener
) : BaseCenterPopup(activity) {

    interface NewerSignInListener {
        fun onClickLayoutClick()
        fun onIvActionClick()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_newer_sign_in

    override fun initView() {
        super.initView()
        // If the inflated view cannot be bound, initView stops here. The popup then shows its
        // layout with no data, no listener and no bottom ad.
        val binding = DataBindingUtil.bind<DialogNewerSignInBinding>(popupImplView) ?: return
        binding.setDialog(object : NewerSignInListener {
            override fun onClickLayoutClick() = listener.onClickLayoutClick()

            override fun onIvActionClick() {
                dismiss()
                listener.onIvActionClick()
            }
        })
        // If daily_gold is null, today is null, video mode is 0 and the adapter receives a null
        // list.
        val today = signInData.daily_gold?.firstOrNull { it.is_today }
        // Only a jlsp_num of exactly 1 turns on the video mark. A value of 0 or 2, or no entry
        // marked is_today, gives 0.
        binding.setVideoMode(if (today?.jlsp_num == 1) 1 else 0)
        binding.rvSignIn.layoutManager = GridLayoutManager(activity, 4)
        binding.rvSignIn.adapter = NewerSignInAdapter().apply { setList(signInData.daily_gold) }
        // The switch starts from the stored reminder state, read through the shared instance. Each
        // toggle writes the new state back under CONFIG_SIGN_REMIND.
        binding.switchAlert.isChecked = WalkSettings.instance.isSignRemindOn(activity)
        binding.switchAlert.setOnCheckedChangeListener { _, on ->
            WalkSettings().setConfig(WalkSettings.CONFIG_SIGN_REMIND, activity, null, on)
        }
        loadBottomAd(binding.flAdContainer, BottomADParam(true, "新人签到弹窗", ""))
        // Applies setDialog and setVideoMode at once, so the first frame already shows the video
        // mark and has working click handlers.
        binding.executePendingBindings()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, data: SignInDataHomeBean, listener: NewerSignInListener): BasePopupView {
            // Returns the shown BasePopupView so a caller can keep it and dismiss it later.
            return XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(NewerSignInDialog(activity, data, listener))
                .show()
        }
    }
}
