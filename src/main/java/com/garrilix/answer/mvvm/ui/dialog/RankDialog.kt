/*
 * Shows level and gold rankings in a centered popup, with binding.type choosing the tab (0 for
 * level, any other value for gold). onCreate binds the layout, wires pull-to-refresh, sets up the
 * RecyclerView, starts observing viewModel.rank and then requests data with the argument "2",
 * which retry and refresh reuse. Every emitted Resource goes through renderRankResult, which fills
 * the header text, gives rankAdapter the entries after the top three and binds the first three to
 * FirstThreeView slots. Switching tabs re-renders the last resource without a new request, since
 * each result carries both level_list and gold_list.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogRankBinding
import com.garrilix.answer.mvvm.ui.adapter.RankAdapter
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.network.Resource
import com.garrilix.common.network.RetryCallback
import com.garrilix.common.network.Status

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.intDpToPx

@SuppressLint("ViewConstructor")
class RankDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel
) : BaseCenterPopupView(mContext), RetryCallback {
    private var binding: DialogRankBinding? = null
    /**
     * The rank LiveData lives here, so its last value is the cache that selectRankType reads.
     */
    private val viewModel = mVm
    private val rankAdapter by lazy { RankAdapter() }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_rank
    }


    /**
     * Reached through the RetryCallback set on the binding, and sends the same request again.
     */
    override fun retry() {
        getData()
    }

    private fun getData() {
        viewModel.requestRank("2")
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            retryCallback = this@RankDialog
            type = 0
            vm = viewModel
            clickHandler = RankButtonHandler()
            //刷新
            refreshLayout.setOnRefreshListener {
                // The indicator is cleared after 4000 ms even if no result arrives; a rank
                // emission clears it sooner.
                getData()
                root.postDelayed({
                    refreshLayout.isRefreshing = false
                }, 4000)
            }
        }

        setupRecyclerView()
        observeRankData()

        getData()
    }

    private fun setupRecyclerView() {
        // 设置 RecyclerView 的 LayoutManager
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(intDpToPx(8), 0, false))
            adapter = rankAdapter
        }
    }

    private fun observeRankData() {
        // Observed with the dialog as lifecycle owner; every emission, including non-success
        // states, is rendered for the tab selected at that moment.
        viewModel.rank.observe(this) { resource ->
            // 隐藏刷新
            binding?.refreshLayout?.isRefreshing = false

            val type = binding?.type ?: 0

            renderRankResult(type, resource)
        }
    }

    /**
     * Only SUCCESS updates the header and lists; other statuses only set binding.resource for the
     * layout.
     */
    private fun renderRankResult(rankType: Int, resource: Resource<RankBean.Result>) {
        // 透传资源结果给界面, 交由 XML 层绑定展示
        binding?.resource = resource
        // 根据加载状态做区分处理
        when (resource.status) {

            // 加载成功
            Status.SUCCESS -> {
                // 提取业务数据
                val result = resource.data
                // 若界面绑定器不为空则更新排行信息视图
                binding?.let {
                    // Tab 0 shows the user's level text as a plain string; any other tab formats
                    // the gold amount as HTML with the amount in red.
                    if (rankType == 0) {
                        it.userRank = result?.level_user_rank
                        it.rankText.text = result?.level_user_rank?.guan
                    } else {
                        it.userRank = result?.user_gold_rank
                        it.rankText.text =
                            Html.fromHtml("已获<font color='#F0393A'>${result?.user_gold_rank?.gold ?: ""}元</font>")
                    }
                }

                // 解析出当前 Tab 的排行列表
                val rankList = if (rankType == 0) result?.level_list else result?.gold_list

                // 若排行列表为空则隐藏关卡排行和金币排行布局并展示占位视图
                if (rankList.isNullOrEmpty()) {
                    binding?.apply {
                        gpRank.gone()
                        tvNoData.visible()
                    }
                    // The adapter is reset to type 0 with no items whatever the tab, and
                    // bindTopThreeRanks is not called in this branch.
                    rankAdapter.apply {
                        setType(0)
                        setItems(emptyList())
                    }
                } else {
                    // 隐藏占位视图并展示关卡排行和金币排行布局
                    binding?.apply {
                        gpRank.visible()
                        tvNoData.gone()
                    }

                    // 更新排行榜列表
                    rankAdapter.apply {
                        setType(rankType)
                        // Only rows after the top three reach the adapter; ten entries give
                        // indices 3 to 9, seven rows.
                        setItems(if (rankType == 0) result?.level_list.sliceRankList() else result?.gold_list.sliceRankList())
                    }

                    // 更新前三名视图
                    bindTopThreeRanks(binding?.type ?: 0, result?.level_list, result?.gold_list)
                }
            }
            else -> {}
        }
    }

    /**
     * Returns entries from index 3 on, or an empty list for null or for three or fewer entries;
     * five items give two.
     */
    private fun List<RankBean.Result.RankItemBean>?.sliceRankList(): List<RankBean.Result.RankItemBean>? {
        return if (this != null && size > 3)
            subList(3, size)
        else
            emptyList()
    }

    /**
     * Fills only as many slots as there are entries; with two entries the third slot is not
     * rebound and keeps its earlier content.
     */
    private fun bindTopThreeRanks(
        rankType: Int,
        levelList: List<RankBean.Result.RankItemBean>?,
        goldList: List<RankBean.Result.RankItemBean>?
    ) {
        // 根据当前 Tab 判断应该展示哪个业务列表
        val targetList = if (rankType == 0) levelList else goldList

        // 如果目标排行列表为空则不做任何处理
        if (targetList == null || targetList.isEmpty()) return

        // 绑定第一名视图
        binding?.let { bindTopItem(rankType, it.rankFirst, targetList[0]) }

        // 绑定第二名视图
        if (targetList.size > 1) {
            binding?.let { bindTopItem(rankType, it.rankSecond, targetList[1]) }
        }

        // 绑定第三名视图
        if (targetList.size > 2) {
            binding?.let { bindTopItem(rankType, it.rankThird, targetList[2]) }
        }
    }

    private fun bindTopItem(
        rankType: Int,
        view: FirstThreeView?,
        bean: RankBean.Result.RankItemBean?
    ) {
        view?.apply {
            // A missing name falls back to a placeholder string, and missing level text to an
            // empty string.
            setHeadImg(bean?.pic.orEmpty())
            setName(bean?.uname ?: "暂无名字")
            // Gold uses the same HTML markup as the header, passed as a string for setPass to
            // handle.
            setPass(if (rankType == 0) {
                bean?.guan ?: ""
            } else {
                "已获<font color='#F0393A'>${bean?.gold ?: ""}元</font>"
            })
        }
    }

    inner class RankButtonHandler  {

        fun onLevelTabClick() {
            //lv排行榜
            selectRankType(0)
        }

        fun onGoldTabClick() {
            //gold排行榜
            selectRankType(1)
        }
        fun onCloseClick() {
            //关闭
            dismiss()
        }

    }
    /**
     * A click on the tab already selected returns early. Otherwise a null LiveData value, meaning
     * nothing has been emitted yet, triggers a request, while an existing resource is re-rendered
     * for the new tab whatever its status.
     */
    private fun selectRankType(rankType: Int) {
        // 判断本次选中的 Tab 是否已经选中过了
        if (binding?.type == rankType) return

        // 更新选中的 Tab
        binding?.type = rankType

        // 获取 ViewModel 中的资源数据
        val resource = viewModel.rank.value

        // 判断该业务数据是否有做过缓存
        if (resource == null) {

            // 没有缓存则重新拉取数据
            getData()
        } else {
            // 有缓存则直接判断加载状态分别处理
            renderRankResult(binding?.type ?: 0, resource)
        }
    }
}
