/*
 * Drives the red-envelope-rain home screen. initData asks the view model for home info and shows a
 * bottom banner; the observer registered in createObserver writes the remaining-count text,
 * start-button state and task panel from each result. The first time a result shows chances left,
 * a dialog is posted after 200 ms. Both that dialog and the start button open the falling screen
 * through the launcher registered in initView, and every return from it re-requests home info,
 * which refreshes the UI through the same observer. On destroy, a config value decides whether a
 * shared flag is set.
 */
package com.garrilix.walk.redenveloprain.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.RedHomeInfoBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedHomeBinding
import com.garrilix.walk.dialog.RedHomeDialog
import com.garrilix.walk.redenveloprain.viewmodel.RedHomeViewModel
import com.lxj.xpopup.XPopup
import unnamed.AppConfigLoader
import unnamed.BarUtils
import unnamed.FlagLiveDataHolder
import unnamed.NamedRunnable
import unnamed.StatusBarHelper
import unnamed.ThreadUtils

class RedHomeFragment : BaseVmDbFragment<RedHomeViewModel, FragmentRedHomeBinding>() {

    /**
     * Cleared just before the dialog is shown, so later refreshes from onRainResult update the UI
     * without reopening the dialog for this instance.
     */
    private var isFirstShow = true

    override fun layoutId() = R.layout.fragment_red_home

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            BarUtils.transparentStatusBar(it)
            BarUtils.setStatusBarLightMode(it)
            val barHeight = BarUtils.getStatusBarHeight(activity)
            StatusBarHelper.setHeight(mDatabind.flStatusBar, barHeight)
        }
        // Registered in initView because a result launcher must be registered before the fragment
        // is started; both launch paths dereference it with !!.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onRainResult(result)
        }
    }

    override fun createObserver() {
        //首页信息数据请求结果
        mViewModel.homeInfoLiveData.observe(this) {
            updateHomeInfo(it)
        }
        mDatabind.apply {
            ivClose.setOnClickListener {
                onCloseClick(it)
            }
            ivShare.setOnClickListener {
                onShareClick(it)
            }
            ivStart.setOnClickListener {
                onStartRainClick(it)
            }
        }
    }

    /**
     * 红包雨首页信息更新
     */
    private fun updateHomeInfo(bean: RedHomeInfoBean) {
        mDatabind.apply {
            val remainCount = bean.shengYuNum
            //剩余机会
            tvRemainCount.text = "剩余${remainCount}次机会"
            //是否可以开启红包雨
            ivStart.setImageResource(if (remainCount!! > 0) R.mipmap.icon_red_start else R.mipmap.icon_red_start_gray)
            // The icon and enabled state both follow the count: shengYuNum 3 gives the normal icon
            // and a clickable button, while 0 gives the gray icon and disables clicks.
            ivStart.isEnabled = remainCount!! > 0
            //每日红包雨任务数据
            layoutTask.visibility = if (bean.taskList != null) View.VISIBLE else View.INVISIBLE
            if (bean.taskList != null) {
                // textOne is rendered as HTML markup, while textTwo is set as plain text.
                tvTaskOne.text = Html.fromHtml(bean.taskList?.textOne)
                tvTaskTwo.text = bean.taskList?.textTwo
            }
            if (remainCount!! > 0 && isFirstShow) {
                isFirstShow = false
                showRedHomeDialog()
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.requestHomeInfo()
        showBottomAd()
    }

    /**
     * 延迟弹出红包雨首页弹窗
     **/
    private fun showRedHomeDialog() {
        ThreadUtils.postDelayed(object : NamedRunnable() {
            override fun run() {
                // The runnable fires 200 ms later, when the fragment may already be detached, so
                // it stops if there is no activity or the fragment is detached or destroyed.
                val hostActivity = activity ?: return
                if (isDetachedOrDestroyed()) {
                    return
                }
                XPopup.Builder(hostActivity)
                    .asCustom(RedHomeDialog(hostActivity) {
                        // Same launch as the start button, so the dialog's path also returns
                        // through onRainResult.
                        BaseReplaceFragmentActivity.launchForResult(RedEnvelopRainFallingFragment(), activity, activityResultLauncher!!)
                    })
                    .show()
            }
        }, 200)
    }

    /**
     * 展示首页底部广告
     */
    private fun showBottomAd() {
        // When ads are hidden, no presenter is created at all.
        if (AppConstants.instance.isAdHidden()) {
            return
        }
        val bannerAdPresenter = BannerAdPresenter(requireActivity())
        bannerAdPresenter.setAdInfo(1, "红包雨首页底部")
        bannerAdPresenter.showAd(mDatabind.adContainer, requireActivity())
    }

    /**
     * 关闭页面
     */
    private fun onCloseClick(view: View) {
        activity?.finish()
    }

    private fun onShareClick(view: View) {
        // Taps are ignored whenever ClickUtils.canClick() returns false.
        if (!ClickUtils.canClick()) return
        mViewModel.showShareAd(requireActivity(), EventCodes.SHARE)
    }

    /**
     * 开启红包雨
     */
    private fun onStartRainClick(view: View) {
        if (!ClickUtils.canClick()) return
        BaseReplaceFragmentActivity.launchForResult(RedEnvelopRainFallingFragment(), activity, activityResultLauncher!!)
    }

    /**
     * 红包雨回调
     */
    private fun onRainResult(result: ActivityResult) {
        // The result code and data are ignored; any return from the falling screen triggers a
        // fresh home-info request.
        mViewModel.requestHomeInfo()
    }

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        /**
         * Companion state is shared by all instances for the life of the process, not reset per
         * fragment.
         */
        private var hasShownAdDialog = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // A missing ad list or field becomes 0 and matches no branch. With 1, only the first
        // destroy in the process sets the flag; with 2, every destroy sets it.
        when (AppConfigLoader.currentConfig.ad_cddn_list?.cddn_ad_cxshbyymfhsy ?: 0) {
            1 -> {
                if (hasShownAdDialog.not()) {
                    hasShownAdDialog = true
                    FlagLiveDataHolder.firstFlag.setValue(true)
                }
            }
            2 -> {
                FlagLiveDataHolder.firstFlag.setValue(true)
            }
        }
    }
}
