/*
 * Shows one video category as a three-column grid that loads 12 items per request, with
 * pull-to-refresh and load-more on the refresh layout. The type and title come in through the
 * arguments set by newInstance and are read in initView. Results arrive through listResult and are
 * applied to the adapter and the refresh indicators by handleListResult. Tapping a cell opens
 * ToolVideoListFragment in its direct-list mode, passing a copy of the loaded items.
 */
package com.garrilix.qccd.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.handleListResult
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.qccd.databinding.ToolFragmentVideoTypeListBinding
import com.garrilix.qccd.ui.adapter.ToolMainVideoAdapter
import com.garrilix.qccd.viewmodel.ToolVideoTypeListViewModel

class ToolVideoTypeListFragment : BaseDbFragment<ToolVideoTypeListViewModel, ToolFragmentVideoTypeListBinding>() {
    private val videoTypeListAdapter by lazy {
        ToolMainVideoAdapter()
    }
    /**
     * This default holds only when arguments is null; if arguments exist without a TYPE key,
     * initView sets it to an empty string.
     */
    private var typeId = "315873"

    private var title = ""

    /**
     * Holds the total from the most recent response.
     */
    private var totalCount = 0

    companion object {
        fun newInstance(type:String,title:String): ToolVideoTypeListFragment {
            val fragment = ToolVideoTypeListFragment()

            fragment.arguments = Bundle().apply {
                putString("TYPE", type)
                putString("TITLE", title)
            }

            return fragment
        }
    }

    inner class ClickHandler {

    }
    
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickHandler()
        // 获取参数
        arguments?.let {
            // The empty-string defaults apply when a key is missing, so an empty title is then
            // shown.
            typeId = it.getString("TYPE","")
            title = it.getString("TITLE","")
        }
        mDatabind.titleLayout.titleBar.title = title
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        
        setupRecyclerView()
        mDatabind.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }
    
    private fun setupRecyclerView() {

        mDatabind.rvVideo.setupRecyclerView(
            layoutManager = GridLayoutManager(context, 3),
            adapter = videoTypeListAdapter,
            enableRefresh = false
        )

        // Passes typeId as videoType and 0 as categoryId, so the next screen can page by this
        // type; toMutableList copies the data, so the grid and the pager hold separate lists.
        videoTypeListAdapter.setOnItemClickListener { adapter, view, position ->
            val videoListFragment = ToolVideoListFragment.newInstance(
                typeId,
                0,
                position,
                videoTypeListAdapter.data.toMutableList()
            )
            startFragment(videoListFragment)
        }
        
    }
    
    private fun loadData(isRefresh: Boolean) {

        if (isRefresh) {
            // Schedules the indicator to close after 8000 ms in case no result closes it sooner.
            mDatabind.refreshLayout.finishRefresh(8000)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        // A refresh and a load-more both request 12 items for typeId.
        mViewModel.loadVideos(isRefresh,typeId,"12")

    }
    
    override fun createObserver() {
        // Observing with viewLifecycleOwner ties this observer to the view, so it ends when the
        // view is destroyed.
        mViewModel.listResult.observe(viewLifecycleOwner) { response ->
            totalCount = response.total
            // 处理列表结果
            handleListResult(
                result = response,
                adapter = videoTypeListAdapter,
                refreshLayout = mDatabind.refreshLayout
            )
        }
    }

    override fun initData() {
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the grid is still empty on resume, for example after a first load that
        // failed.
        if (videoTypeListAdapter.data.isEmpty()) {
            loadData(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
