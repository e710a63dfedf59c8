/*
 * Shows a centered popup for a time-limited activity, with a close button that can appear late and
 * a flipper that cycles through broadcast entries fetched once in onCreate. onCreate binds the
 * layout, attaches the click handler, starts the button animation and fires the rolling-list
 * request, whose callbacks feed showRollingList. Button clicks go to the caller's
 * LimitedActivityListener, and only play and close dismiss the popup.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogLimitedTimeActivityBinding
import com.garrilix.answer.databinding.ItemRollingInfoDialogBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.utils.ClickUtils

import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.Analytics
import unnamed.CallbackObserver
import unnamed.RollingRequest

@SuppressLint("ViewConstructor")
class LimitedActivityDialog(
    mActivity: Activity,
    private val listener: LimitedActivityListener
) : BaseCenterPopupView(mActivity) {
    /**
     * Null until onCreate binds popupImplView, so the safe calls do nothing before that.
     */
    private var binding: DialogLimitedTimeActivityBinding? = null
    private var animation: Animation? = null
    /**
     * Wait in milliseconds before closeImage is shown when AppConstants.instance.isAdHidden() is
     * false.
     */
    private val delayMillis = 3000L

    /**
     * Callbacks to the host; onClaim is delivered while the popup stays open.
     */
    interface LimitedActivityListener {
        fun onPlay()
        fun onClose()
        fun onClaim()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_limited_time_activity
    }

    override fun onShow() {
        super.onShow()
        if(!AppConstants.instance.isAdHidden()){
            // Posted on the root view, so the close image appears 3000 ms after this show; when
            // ads are hidden it is shown at once below.
            binding?.root?.postDelayed({
                binding?.closeImage?.visible()
            }, delayMillis)
        }else{
            binding?.closeImage?.visible()
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.clickHandler = ButtonClickHandler()

        animation = AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim)
        binding?.animImage?.animation = animation
        requestRollingList()
    }

    private fun requestRollingList() {
        // Success passes the result on; the error callback passes null, which hides the flipper.
        RollingRequest().fetch(CallbackObserver({
            showRollingList(it)
        }, {
            showRollingList(null)
        }))
    }

    /**
     * Rebuilds the flipper's children from scratch on each call, so old entries and a running flip
     * are cleared first.
     */
    private fun showRollingList(result: AnswerRollingBean.Result?) {
        if (result == null) {
            binding?.flipper?.gone()
            return
        }
        // 移除
        binding?.flipper?.apply {
            removeAllViews()
            // 停止
            if (isFlipping) stopFlipping()
            // 若滚动数据为空则终止
            if (result.broadcastList?.isEmpty() == true) return

            val inflater = context.layoutInflater ?: return

            // A null broadcastList gives size 0, so no children are added but startFlipping still
            // runs. Each entry gets its own vertical wrapper, so three entries make three flipper
            // pages.
            for (i in 0 until (result.broadcastList?.size ?: 0)) {
                val containerView = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                }
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val view: ItemRollingInfoDialogBinding =
                    ItemRollingInfoDialogBinding.inflate(inflater).apply {
                        this.broadcast = result.broadcastList?.get(i)
                    }
                containerView.addView(view.root, params)
                addView(containerView)
            }
            startFlipping()
        }
    }

    inner class ButtonClickHandler {
        fun onPlayClick() {
            // Clicks go through only when ClickUtils.canClick() returns true; otherwise they
            // are ignored.
            if (!ClickUtils.canClick())
                return
            Analytics.getInstance().onEvent(AppConstants.instance, "qycg_play_click")
            listener.onPlay()
            // Dismiss comes after the listener call, the reverse of onCloseClick.
            dismiss()
        }

        fun onCloseClick() {
            if (!ClickUtils.canClick())
                return

            // The popup is dismissed before onClose runs.
            dismiss()
            listener.onClose()
        }

        fun onClaimClick() {
            if (!ClickUtils.canClick())
                return
            // No dismiss here, so the popup stays on screen after claiming.
            listener.onClaim()
        }

    }

}
