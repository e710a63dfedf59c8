/*
 * Shows a vertically paged, full-screen video feed in which every page is a
 * ToolVideoDetailFragment, and all pages share one PreloadSelector. Items come either from the
 * caller's list (mode 1, set by newInstance) or from paged requests to the view model (mode 0).
 * Pull-to-refresh, load-more and the page-change callback all go through loadVideos. Each result
 * comes back through pageResult, where a refresh replaces the adapter data and a load-more appends
 * to it. The page callback turns the refresh gestures on only at the first and last pages, and the
 * filter button follows appViewModel.sharedState.
 */
package com.garrilix.qccd.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.R
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qccd.databinding.ToolFragmentVideoListBinding
import com.garrilix.media.player.PreloadSelector
import com.garrilix.qccd.ui.adapter.VideoListFragmentAdapter
import com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import unnamed.BarUtils
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

class ToolVideoListFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoListBinding>() {
    private var categoryId:Int = 0
    /**
     * Chooses the branch in initData and whether pageState is enabled; a fragment built with the
     * plain constructor stays at 0.
     */
    private var sourceMode:Int = 0 // 0=网络加载, 1=直接加载列表
    /**
     * Page to open first in mode 1; it is ignored when it falls outside the loaded items.
     */
    private var position = 0
    /**
     * Null until setupViewPager runs from initView, so safe calls made before that do nothing.
     */
    private var adapter: VideoListFragmentAdapter<VideoTypeListBean.Result.Data.Data_2>? = null
    /**
     * Request key for getVideoTypeList; when it is empty, loadVideos sends nothing and initData
     * turns off both refresh gestures.
     */
    private var videoType = ""
    /**
     * Filled only by newInstance through addAll, so later changes to the caller's list do not
     * reach this one.
     */
    private var dataList = mutableListOf<VideoTypeListBean.Result.Data.Data_2>()
    private var pageState = PreloadSelector()
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        /**
         * 创建带有数据列表的实例
         */
        fun newInstance(
            videoType: String,
            categoryId: Int,
            position: Int,
            dataList: MutableList<VideoTypeListBean.Result.Data.Data_2>
        ): Fragment {
            // Fields are set directly on the instance rather than through arguments, so a fragment
            // the system recreates from saved state starts with the defaults (mode 0, empty
            // videoType).
            return ToolVideoListFragment().apply {
                sourceMode = 1  // 设置为模式1：直接加载列表
                this.videoType = videoType
                this.dataList.addAll(dataList)
                this.position = position
                this.categoryId = categoryId
            }
        }
    }

    private val proxyClick by lazy { ProxyClick() }

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏设置
        BarUtils.transparentStatusBar(mActivity)
        // The flag goes on the host activity's window, so it covers every view in that activity,
        // not only this fragment.
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        
        mDatabind.vm = mViewModel
        mDatabind.click = proxyClick
        // Enabled only in mode 0; the page callback also reads this flag to allow pull-to-refresh
        // on page 0.
        pageState.isEnabled = sourceMode == 0
        // API 33 and above gets a single value and older versions get four; the page callback uses
        // pageState.firstValue as its prefetch threshold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pageState.setValues(arrayOf(1))
        }else{
            pageState.setValues(arrayOf(1,2,-1,-2))
        }
        // 初始化刷新状态
        setupRefreshLayout()
        setupViewPager()

        // Derived from the flag just set, so it is true in mode 1 and false in mode 0.
        mViewModel.favorite.value = !pageState.isEnabled


    }
    private fun setupRefreshLayout() {
        mDatabind.refreshLayout.apply {
            // Pull-to-refresh asks for 10 items, which replace the list; load-more below asks for
            // 20, which are appended.
            setOnRefreshListener {
                loadVideos(isRefresh = true,"10")
            }
            setOnLoadMoreListener {
                loadVideos(isRefresh = false,"20")
            }
            // The creator lambda is called once here to build this layout's own header, not
            // registered as a global default.
            setRefreshHeader(
                DefaultRefreshHeaderCreator { context, layout ->
                    layout.setPrimaryColorsId(R.color.transparent, R.color.color_F8F8F8)
                    ClassicsHeader(context)
                }.createRefreshHeader(mDatabind.refreshLayout.context, mDatabind.refreshLayout)
            )
            setRefreshFooter(
                DefaultRefreshFooterCreator { context, layout ->
                    layout.setPrimaryColorsId(R.color.transparent, R.color.color_F8F8F8)
                    ClassicsFooter(context).apply {
                        setTextSizeTitle(20f)
                    }

                }.createRefreshFooter(mDatabind.refreshLayout.context, mDatabind.refreshLayout)
            )
        }
    }

    private fun loadVideos(isRefresh: Boolean,pageSize:String) {
        // With no videoType there is nothing to request, so any running load-more indicator is
        // closed and the call ends.
        if (TextUtils.isEmpty(videoType)) {
            mDatabind.refreshLayout.finishLoadMore()
            return
        }
        // Schedules the indicator to close as failed after 8000 ms, as a fallback in case no
        // response closes it sooner.
        if (isRefresh) {
            // 下拉刷新
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
        } else {
            // 上拉加载更多
            mDatabind.refreshLayout.finishLoadMore(8000,false,false)
        }
        mViewModel.getVideoTypeList(videoType,pageSize,isRefresh)
    }


    override fun createObserver() {
        super.createObserver()

        appViewModel.sharedState.observeInFragment(this){
            mDatabind.filterView.isSelected = it ?: false
        }
        // 添加分页数据观察
        mViewModel.pageResult.observe(this) { response ->
            // 添加安全检查
            if (isViewDestroyed()||response==null) {
                // Null responses, and responses that arrive after the view is gone, are dropped so
                // that mDatabind is never touched.
                return@observe
            }
            when {
                response.isSuccess -> {
                    // A null list becomes empty, so a refresh response with no list clears the
                    // pager.
                    if (response.isRefresh) {
                        adapter?.setData(response.list ?: emptyList())
                        mDatabind.refreshLayout.finishRefresh()
                    } else {
                        adapter?.addData(response.list ?: emptyList())
                        mDatabind.refreshLayout.finishLoadMore()
                    }
                }
                else  -> {
                    // On failure the data is left as it is and only the matching indicator is
                    // closed.
                    if (response.isRefresh) {
                        mDatabind.refreshLayout.finishRefresh()
                    } else {
                        mDatabind.refreshLayout.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        when (sourceMode) {
            0 -> {
                // Mode 0 starts with a non-refresh request for 10 items, so the first page goes
                // through the append branch of the observer.
                loadVideos(isRefresh = false, pageSize = "10")
            }
            1 -> {
                // In mode 1, categoryId is copied into the view model's page field before any
                // load-more is made.
                mViewModel.page = categoryId
                // 直接使用传入的数据列表
                adapter?.setData(dataList)

                // 如果position有效，滚动到指定位置
                val itemCount = adapter?.itemCount ?: 0
                // For example, with 12 items a position of 12 or -1 is skipped and the pager stays
                // on page 0; false means the jump is made without animation.
                if (position in 0 until itemCount) {
                    mDatabind.viewPager.setCurrentItem(position, false)
                }
            }
        }
        // Writes back the current value with null turned into false.
        appViewModel.sharedState.value = appViewModel.sharedState.value==true
        if (TextUtils.isEmpty(videoType)){
            mDatabind.refreshLayout.setEnableRefresh(false)
            mDatabind.refreshLayout.setEnableLoadMore(false)
        }else{
            // Pull-to-refresh is enabled here only while the adapter is still empty; once pages
            // exist, the page callback decides.
            if ((adapter?.itemCount?:0) <= 0){
                mDatabind.refreshLayout.setEnableRefresh(true)
            }
        }

    }

    // 点击事件处理类
    inner class ProxyClick {
        fun onBackClick() {
            // Uses a fixed key and a 500 ms interval; when ClickUtils refuses the tap, nothing
            // happens.
            if (!ClickUtils.canClick(ProxyClick::class.java.name, 500)) {
                return
            }
            mActivity.finish()
        }
        fun onFilterToggle() {
            if (!ClickUtils.canClick()) {
                return
            }
            // Flips true to false and false to true; a null value is not equal to false, so it
            // becomes false.
            appViewModel.sharedState.value = appViewModel.sharedState.value == false
        }
    }

    private fun setupViewPager() {
        adapter = VideoListFragmentAdapter(this) { position, item ->
            ToolVideoDetailFragment.newInstance(
                position,
                item,
                pageState
            )
        }
        mDatabind.viewPager.apply {
            adapter = this@ToolVideoListFragment.adapter
            orientation = ViewPager2.ORIENTATION_VERTICAL

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps a repeated callback for the same page from starting another load or
                // toggling the gestures again.
                private var lastSelected = -1
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (lastSelected != position) {
                        lastSelected = position

                        val totalCount = adapter?.itemCount ?: -1
                        // Loads 20 more when the list is longer than firstValue and either at most
                        // firstValue items remain or the last page is shown. For example, with
                        // firstValue 3 and 10 items, page 7 gives 10 - 7 = 3 and loads, while page
                        // 6 does not.
                        if (totalCount > pageState.firstValue &&
                            (totalCount - this@apply.currentItem <= pageState.firstValue ||
                                    this@apply.currentItem == totalCount - 1)
                        ) {
                            loadVideos(false, "20")
                        }
                        // Load-more is enabled only on the last page, and pull-to-refresh only on
                        // page 0 while pageState is enabled, that is, in mode 0.
                        val isLastPosition = position == totalCount - 1
                        val isFirstPosition = position == 0 && pageState.isEnabled
                        mDatabind.refreshLayout.setEnableLoadMore(isLastPosition)
                        mDatabind.refreshLayout.setEnableRefresh(isFirstPosition)
                    }

                }
            })
            // Keeps up to seven pages on each side of the current one attached.
            offscreenPageLimit = 7
        }
    }

    override fun onResume() {
        super.onResume()
        BarUtils.setStatusBarLightMode(mActivity)
        // 保持屏幕常亮（如果需要）
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        // 释放屏幕常亮
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除所有待处理的任务，防止内存泄漏
        handler.removeCallbacksAndMessages(null)
        // Clears every observer that this fragment added to sharedState, including the one from
        // createObserver.
        appViewModel.sharedState.removeObservers(this)
    }

}
