/*
 * Posts each page result, success or failure, to listResult; the page counter is the only state
 * kept between calls.
 */
package com.garrilix.qccd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.PageResult

/**
 * Pages through one category of charging animations. A refresh starts again at page 0; each
 * answered page moves on to the next. A page that comes back with retcode "2000" (past the end)
 * or with fewer rows than asked for ends the list.
 */
class ToolVideoTypeListViewModel : BaseViewModel() {

    val listResult = MutableLiveData<PageResult<VideoTypeListBean.Result.Data.Data_2>>()

    private var page = 0

    fun loadVideos(isRefresh: Boolean, typeId: String, pageSize: String) {
        if (isRefresh) page = 0
        // Captured now, so the answer reports the page it asked for even if another call changes
        // page meanwhile.
        val requested = page
        ApiClient.request(this).getVideoTypeList(typeId, requested.toString(), pageSize,
            CallbackObserver({ result ->
                val data = result?.data
                val rows = if (data?.retcode == "2000") emptyList() else data?.data ?: emptyList()
                if (rows.isNotEmpty()) page = requested + 1
                // Example: pageSize "20" with 12 rows gives end true; a size that cannot be parsed
                // counts as 0, so end stays false.
                val end = rows.size < (pageSize.toIntOrNull() ?: 0)
                listResult.value = PageResult(true, isRefresh, end, requested, rows, data?.total ?: 0)
            }, {
                // A failure leaves page unchanged, so the next call asks for the same page.
                listResult.value = PageResult(false, isRefresh, false, requested, null)
            }))
    }
}
