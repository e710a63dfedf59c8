/*
 * Shows the user's saved custom videos in a three-column grid and opens a video pager fragment
 * when one is tapped. initData asks the view model to load the list, and createObserver pushes
 * each emitted list into the adapter. A tap hands the pager a copy of the adapter's current data
 * together with the tapped index.
 */
package com.garrilix.qccd.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.qccd.databinding.ToolFragmentDiyVideoMoreBinding
import com.garrilix.qccd.ui.adapter.ToolMainVideoAdapter
import com.garrilix.qccd.viewmodel.ToolDiyVideoMoreViewModel

/**
 * 自定义视频
 */
class ToolDiyVideoMoreFragment :
    BaseDbFragment<ToolDiyVideoMoreViewModel, ToolFragmentDiyVideoMoreBinding>() {

    /**
     * Lazy creation yields one adapter, shared by the grid setup, the click handler and the
     * observer.
     */
    private val videoTypeListAdapter by lazy { ToolMainVideoAdapter() }

    private fun setupRecyclerView() {
        mDatabind.rvVideo.setupRecyclerView(
            GridLayoutManager(
                context, 3
            ), videoTypeListAdapter, false)
        // Every row is a saved video (this list has no DIY entry tile), so the pager opens the whole
        // list at the tapped row.
        videoTypeListAdapter.setOnItemClickListener { _, _, position ->
            startFragment(
                ToolVideoListFragment.newInstance(
                    "",
                    0,
                    position,
                    videoTypeListAdapter.data.toMutableList()
                )
            )
        }
    }

    override fun createObserver() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume when
        // it is recreated.
        mViewModel.diyVideos.observe(viewLifecycleOwner){
            videoTypeListAdapter.setList(it)
        }
    }

    override fun initData() {
       mViewModel.getDiyVideoList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = DiyVideoProxyClick()
        mDatabind.titleBar.titleBar.setTitle("自定义动画")
        //标题栏左侧点击监听
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        setupRecyclerView()
    }


    /**
     * Has no members; the binding still receives an instance as its click variable.
     */
    inner class DiyVideoProxyClick {

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
