/*
 * Lets the user pick one local video from a two-column grid and store the choice. initData asks
 * the view model to load video paths, and the observer either fills the adapter or shows the empty
 * layout. Tapping a row records the selection in the view model and in selectedPosition, while
 * tapping its check icon opens a preview instead. onConfirm reads that shared state, queues a
 * DiyVideo insert on the IO dispatcher, writes two preference keys, shows a result toast and
 * finishes the activity.
 */
package com.garrilix.qccd.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qccd.R
import com.garrilix.qccd.databinding.ToolFragmentLocalVideoSelectBinding
import com.garrilix.qccd.ui.adapter.SelectVideosAdapter
import com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DiyVideo
import unnamed.LogUtil
import unnamed.SpHelper

class LocalVideoSelectFragment :
    BaseDbFragment<LocalVideoSelectVideModel, ToolFragmentLocalVideoSelectBinding>() {
    override fun createObserver() {
        super.createObserver()
        mViewModel.videoPaths.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                mDatabind.emptyListLay.visible()
                mDatabind.videosRv.invisible()
            } else {
                adapter?.setList(it)
                mDatabind.emptyListLay.invisible()
                mDatabind.videosRv.visible()
            }
            // Every list update resets the selection to -1, so onConfirm reports failure until a
            // row is tapped again.
            mViewModel.selectedIndex.value = -1
        }
    }

    private val TAG = LocalVideoSelectFragment::class.java.simpleName
    override fun initData() {
        super.initData()
        mViewModel.loadVideosData(mActivity)
    }

    /**
     * Holds the same position as selectedIndex so onConfirm can read the row back from
     * adapter.data. It starts at 0, but onConfirm only reads it once selectedIndex is
     * non-negative.
     */
    private var selectedPosition = 0
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        mDatabind.setClick(proxyClick)
        mDatabind.titleLayout.titleBar.setTitle("视频")
        mDatabind.titleLayout.titleBar.leftView.setOnClickListener {
            proxyClick.close()
        }
        val recyclerView = mDatabind.videosRv

        val tmpLayoutMgr = GridLayoutManager(recyclerView.context, 2)
        tmpLayoutMgr.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = tmpLayoutMgr
        // The adapter gets the same selectedIndex LiveData that the item click listener writes, so
        // both share one selection value.
        val adapter = SelectVideosAdapter(
            this@LocalVideoSelectFragment,
            mViewModel.selectedIndex
        )
        // Registering checkIv sends taps on that icon to the child-click listener below, which
        // opens a preview rather than selecting the row.
        adapter.addChildClickViewIds(R.id.checkIv)
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            mViewModel.selectedIndex.value = position
            selectedPosition = position
            mViewModel.selectedPath.value = adapter.data[position]
            LogUtil.d(TAG, "select url " + adapter.data[position])
        }
        adapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.checkIv -> {
                    val url = adapter.data[position]
                    proxyClick.openPreview(url)
                }
            }
        }
        // The local val shadows the field. This assignment makes the adapter available to the
        // observer and to onConfirm, which reach it through the nullable field.
        this.adapter = adapter
        recyclerView.adapter = adapter
    }

    inner class SelectClickHandler {

        fun openPreview(path: String) {
            // When ClickUtils.canClick() returns false, the method returns early and no preview
            // opens for that tap.
            if (!ClickUtils.canClick()) {
                return
            }
            BaseReplaceFragmentActivity.startFragment(
                LocalVideoPreviewFragment.newInstance(path)
                , mActivity
            )
        }

        fun close() {
            mActivity.finish()
        }

        fun onConfirm() {
            // A null index counts as -1. For example, right after a list load the index is -1, so
            // this branch shows the failure toast.
            if ((mViewModel.selectedIndex.value ?: -1) < 0) {
                showResultDialog(false)
            } else {
                if (TextUtils.isEmpty(mViewModel.selectedPath.value)) {
                    showResultDialog(false)
                } else {
                    // Both values come from the tapped row, one through adapter.data and one
                    // through selectedPath. Each falls back to an empty string when its source is
                    // null.
                    val url = adapter?.data?.get(selectedPosition) ?: ""
                    val value = mViewModel.selectedPath.value ?: ""
                    // The insert is only launched here. The toast and finish run without waiting
                    // for it, so a database error never changes the dialog shown.
                    saveDiyVideoData(url, value)
                    SpHelper.putString("KEY_BATTERY_CHARGE_ANIM_FILE", value)
                    SpHelper.putString("NOW_CHARGE_VIDEO_PIC", url)
                    showResultDialog(true)
                    activity?.finish()
                }
            }
        }
    }

    private val proxyClick by lazy { SelectClickHandler() }

    private var adapter: SelectVideosAdapter? = null


    /**
     * The insert runs on Dispatchers.IO inside lifecycleScope. Any exception is printed and
     * swallowed, and nothing is returned to the caller.
     */
    private fun saveDiyVideoData(pic: String, path: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                DatabaseManager.getDatabase().diyVideoDao().insert(
                    DiyVideo(pic, path)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The layout is inflated with no parent and only the hint text and icon change between
     * outcomes. The !! calls throw if dialog_toast_result lacks hintTv or hintIv.
     */
    private fun showResultDialog(saveSuccess: Boolean) {
        val ownLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast_result, null)
        if (saveSuccess) {
            val tvHint = ownLayout.findViewById<TextView>(R.id.hintTv)!!
            tvHint.text = "设置成功"
            val ivIcon = ownLayout.findViewById<ImageView>(R.id.hintIv)!!
            ivIcon.setImageResource(R.mipmap.icon_setting_success)
        } else {
            val tvHint = ownLayout.findViewById<TextView>(R.id.hintTv)!!
            tvHint.text = "设置失败"
            val ivIcon = ownLayout.findViewById<ImageView>(R.id.hintIv)!!
            ivIcon.setImageResource(R.mipmap.icon_setting_fail)
        }
        ToastUtils.showCustomView(mActivity, ownLayout)
    }
}
