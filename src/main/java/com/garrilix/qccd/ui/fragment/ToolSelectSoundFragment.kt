/*
 * Hosts the online and local sound pages in a ViewPager2, with a tab indicator, under a title bar
 * whose back button finishes the activity. initView sets up the status bar, the spacer height and
 * the title, and then initPages builds the pages.
 */
package com.garrilix.qccd.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.setupFragments
import com.garrilix.qccd.databinding.ToolFragmentSelectSoundBinding
import com.garrilix.qccd.viewmodel.ToolSelectSoundViewModel
import unnamed.BarUtils
import unnamed.StatusBarHelper

class ToolSelectSoundFragment :
    BaseDbFragment<ToolSelectSoundViewModel, ToolFragmentSelectSoundBinding>() {

    /**
     * Pages and titles are added in matching order, so titles[i] labels fragments[i].
     */
    private var fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()


    /**
     * 初始化ViewPager2
     */
    private fun initPages() {
        fragments.add(ToolOnlineSoundFragment())
        fragments.add(ToolLocalSoundFragment())
        titles.add("在线")
        titles.add("本地")

        mDatabind.vpNews.setupFragments(this, fragments)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.vpNews, titles, true, 1)
        // With only two pages, both stay created while the user switches tabs.
        mDatabind.vpNews.setOffscreenPageLimit(1)

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ClickProxy()

        BarUtils.setStatusBarLightMode(mActivity)
        // 状态栏占位视图的高度设为状态栏高度
        StatusBarHelper.setHeight(mDatabind.flTranslucent, BarUtils.getStatusBarHeight(mActivity))

        mDatabind.layoutTitle.titleBar.setTitle("选择铃声")
        mDatabind.layoutTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // Back in the title bar closes the whole host activity, not only this fragment.
                activity?.finish()
            }
        })

        initPages()
    }

    inner class ClickProxy {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
