/*
 * Shows the user or tool page: an avatar, a grid of entries from the view model, and the result of
 * a version check. initData asks the view model for settings. The createObserver observers then
 * push the avatar, the entry list and any update info into the views. Tapping an entry is routed
 * by its id: a version request, the about page, logout, or a web page. The version request comes
 * back through the updateInfo observer, which shows an update dialog or a toast.
 */
package com.garrilix.qccd.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.qccd.databinding.ToolFragmentUserBinding
import com.garrilix.qccd.ui.adapter.ToolUserAdapter
import com.garrilix.qccd.utils.UpdateDialogHelper
import com.garrilix.qccd.viewmodel.ToolUserViewModel
import unnamed.BarUtils
import unnamed.ImageLoader
import unnamed.StatusBarHelper

class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {
    /**
     * Lazy, so the same adapter is used by the aboutList observer and by initRecyclerView,
     * whichever runs first.
     */
    private val toolUserAdapter by lazy { ToolUserAdapter() }
    override fun createObserver() {
        super.createObserver()
        mViewModel.userLabel.observe(viewLifecycleOwner) {
            ImageLoader.load(mActivity, it, mDatabind.ivHead)
        }
        mViewModel.aboutList.observe(viewLifecycleOwner) {
            toolUserAdapter.setList(it)
        }
        // A null value means there is no update info, so the same toast is shown as when the
        // versions match.
        mViewModel.updateInfo.observe(viewLifecycleOwner) {
            if (it == null) {
                ToastHelper.showToast("当前已是最新版本")
            }
            it?.let { item ->
                if (item.version != AppUtils.getVersionCode()) {
                    val updateDialogHelper = UpdateDialogHelper()
                    updateDialogHelper.checkAndShowUpdate(this, item)
                } else {
                    ToastHelper.showToast("当前已是最新版本")
                }
            }
        }
    }

    override fun initData() {
        // The request's results come back through the aboutList and userLabel observers set up in
        // createObserver.
        mViewModel.requestToolSetting()

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // The binding gets its own LogOutAction instance, separate from the one the item click
        // creates for id 9.
        mDatabind.click = LogOutAction()
        setTranslucentLayout()
        initRecyclerView()

    }

    /**
     * Makes the status bar transparent, then sizes flTranslucent to the status bar's height so
     * content is not drawn under it.
     */
    private fun setTranslucentLayout() {
        BarUtils.transparentStatusBar(activity)
        StatusBarHelper.setHeight(
            mDatabind.flTranslucent,
            BarUtils.getStatusBarHeight(activity)
        )
    }

    private fun initRecyclerView() {
        ScreenUtils.setBackgroundAlpha(mActivity, 1.0f)
        mDatabind.rvUser.setupRecyclerView(
            GridLayoutManager(context, 1),
            toolUserAdapter,
            false
        )
        // Each id chooses a fixed action. Any id without its own branch opens that entry's url in
        // a WebView, using its text as the title.
        toolUserAdapter.setOnItemClickListener { _, _, position ->
            when (toolUserAdapter.data[position].id) {
                2 -> {
                    // Sends the local version code as a string. The answer comes back through
                    // updateInfo.
                    mViewModel.requestNewVersion("${AppUtils.getVersionCode()}")
                }

                3 -> {
                    startFragment(ToolAboutUsFragment())
                }

                9 -> {
                    LogOutAction().showLogOutFragment()
                }

                else -> {
                    WebViewActivity.start(
                        mActivity,
                        toolUserAdapter.data[position].url,
                        toolUserAdapter.data[position].text, true
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class LogOutAction {
        fun showLogOutFragment() {
            startFragment(LogOutFragment())
        }
    }

}
