/*
 * Shows a bottom popup of game tasks under two tabs, type 1 and type 2, held in binding.type. Each
 * fetch goes through getData, and every list, fetched or taken from the per-tab cache in
 * mVm.gameTaskMap, reaches the adapter through the gameTaskData observer. A task's button either
 * closes the popup and runs a navigation callback, or claims a reward, whose result in gameTaskRed
 * updates the row. onShow and selectType decide when a tab's cache is stale.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Resource
import com.garrilix.common.network.RetryCallback
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.OneArgHandler
import unnamed.intDpToPx
import unnamed.Supplier

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: Supplier<Unit>,
    private val goAnswerWithdraw: Supplier<Unit>,
    private val takeSuccessListener: OneArgHandler<Boolean, Unit>,
    private val goSignInListener: Supplier<Unit>
) : BottomPopupView(mContext),
    RetryCallback {

    // region 属性定义
    private var needsDataReload = true

    /**
     * Set when a claimable task is tapped and read by the gameTaskRed observer; selectedIndex
     * serves both as adapter position and as index into the current tab's cached list.
     */
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    private var selectedIndex = -1

    // 另一个标签页存在未完成任务时，切换过去需重新请求数据
    private var pendingTypeOneRefresh = false
    private var pendingTypeTwoRefresh = false

    // 最近一次列表请求所对应的标签页
    private var requestedType: Int? = 1

    private val gameTaskAdapter by lazy {
        GameTaskAdapter()
    }

    private var binding: DialogGameTaskBinding? = null
    // endregion

    // region 数据请求与观察
    private fun getData() {
        // Recorded before the request so the observer can file the response under the tab it was
        // asked for, even if the user switches tabs meanwhile.
        requestedType = binding?.type
        mVm.requestGameTaskList(binding?.type.toString())
    }

    private fun observeViewModel() {
        mVm.gameTaskData.observe(this) { resource ->
            binding?.apply {
                swipeRefresh.isRefreshing = false
                setResource(resource)
            }
            when (resource.status) {
                Status.SUCCESS -> {
                    val list = resource.data?.taskList
                    // Cached per tab type so selectType can show a tab without a request; a
                    // response for a tab no longer on screen is only cached, not shown.
                    if (list !== mVm.gameTaskMap[binding?.type]) {
                        // Example: tab 1 is loading and the user switches to cached tab 2.
                        // selectType posts map[2], which skips this block because it is the same
                        // object. Tab 1's response then differs from map[2], is stored in map[1],
                        // and since requestedType 1 is not type 2, nothing is shown.
                        mVm.gameTaskMap[requestedType] = list
                        if (requestedType != binding?.type) return@observe
                    }
                    binding?.taskList?.visible()
                    gameTaskAdapter.setList(list)
                }

                // On an empty response, the cached list for the current tab stays on screen if it
                // has items.
                Status.EMPTY -> {
                    val list = mVm.gameTaskMap[binding?.type]
                    if (!list.isNullOrEmpty()) {
                        gameTaskAdapter.setList(mVm.gameTaskMap[binding?.type])
                        binding?.taskList?.visible()
                    }
                }

                else -> {}
            }
        }

        // Receives the claim result for selectedTask; status 2 marks the task as claimed in both
        // the adapter and the cache.
        mVm.gameTaskRed.observe(this) { data ->
            if (data != null) {
                selectedTask?.status = 2
                mVm.gameTaskMap[binding?.type]?.get(selectedIndex)?.status = 2
                gameTaskAdapter.setData(selectedIndex, selectedTask!!)
                // Clearing the value keeps the same result from being handled twice; the null this
                // emits is skipped by the check above.
                mVm.gameTaskRed.value = null
                ToastHelper.showToast("恭喜您领了${data.red}元")
                val tasks = gameTaskAdapter.data
                // Status 1 means a reward is still claimable. Only when none remain in the shown
                // tab does the popup close, and the listener gets true.
                val result = tasks.filter { item -> item.status == 1 }
                if (result.isNotEmpty()) {
                    takeSuccessListener.invoke(false)
                } else {
                    dismiss()
                    takeSuccessListener.invoke(true)
                }
            }
        }
    }
    // endregion

    // region 列表初始化
    private fun initRecyclerView() {
        binding?.taskList?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(intDpToPx(8), 0, false))
            adapter = gameTaskAdapter
        }
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        // Status 0 tasks navigate away and status 1 tasks are claimed. Other statuses and task
        // types do nothing.
        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if (!ClickUtils.canClick()) return@setOnItemChildClickListener
            val item = gameTaskAdapter.getItem(position)
            if (view.id == R.id.stv_btn) {
                when (item.status) {
                    0 -> {
                        when (item.type) {
                            2, 4, 7 -> {
                                dismiss()
                                goAnswerListener.invoke()
                            }
                            8 -> {
                                dismiss()
                                goAnswerWithdraw.invoke()
                            }
                            1 -> {
                                dismiss()
                                // Sign-in changes task state outside this popup, so the list is
                                // fetched again on the next show.
                                needsDataReload = true
                                goSignInListener.invoke()
                            }
                        }
                    }
                    1 -> {
                        selectedTask = gameTaskAdapter.getItem(position)
                        selectedIndex = position
                        Analytics.getInstance().onEvent(
                            AppConstants.instance,
                            "cgtasklist_dlqbutton_click"
                        )
                        mVm.requestGameTaskRed(selectedTask?.id.toString())
                    }
                }
            }
        }
    }
    // endregion

    // region 生命周期方法
    override fun getImplLayoutId(): Int = R.layout.dialog_game_task

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            lifecycleOwner = this@GameTaskDialog
            // Tab 1 is selected first. The list and observers are set up before the first request.
            type = 1
            setViewModel(mVm)
            setListener(ClickProxy())
            swipeRefresh.setOnRefreshListener {
                getData()
                // Ends the spinner after 4 seconds even if no response reaches the observer.
                root.postDelayed({
                    swipeRefresh.isRefreshing = false
                }, 4000)
            }
        }
        initRecyclerView()
        observeViewModel()
        getData()
    }

    override fun onShow() {
        super.onShow()
        // A task still at status 0 on the shown tab may have been done while the popup was hidden,
        // so that tab is fetched again.
        if (gameTaskAdapter.data.filter { it.status==0 }.isNotEmpty()) {
            needsDataReload = true
        }
        if (needsDataReload) {
            needsDataReload = false
            getData()
        }
        // The tab not shown is not fetched now. If it has status 0 tasks, it is flagged so that
        // selectType fetches it instead of showing its cache.
        val type = if (binding?.type == 1) 2 else 1
        if (mVm.gameTaskMap.isNotEmpty()) {
            mVm.gameTaskMap[type]?.filter { it.status==0 }?.let {
                if (it.isNotEmpty()) {
                    if (type == 1) {
                        pendingTypeOneRefresh = true
                    } else {
                        pendingTypeTwoRefresh = true
                    }
                }
            }
        }
    }

    override fun retry() {
        getData()
    }
    // endregion

    // region 用户交互
    inner class ClickProxy {
        fun onTypeOneClick() {
            selectType(1)
        }

        fun onTypeTwoClick() {
            selectType(2)
        }
    }

    private fun selectType(type: Int) {
        if (binding?.type == type) return
        binding?.type = type
        // Opening a flagged tab clears both flags and fetches that tab, skipping its cache.
        if (type == 1 && pendingTypeOneRefresh || type == 2 && pendingTypeTwoRefresh) {
            pendingTypeOneRefresh = false
            pendingTypeTwoRefresh = false
            getData()
            return
        }
        val cacheList = mVm.gameTaskMap[type]
        // With no cache, the list is hidden until the fetch answers. Otherwise the cache is posted
        // through gameTaskData, so the same observer shows it without a request.
        if (cacheList.isNullOrEmpty()) {
            binding?.taskList?.gone()
            getData()
        } else {
            mVm.gameTaskData.value = Resource.success(GameTaskBean.Result(cacheList))
        }
    }
    // endregion
}
