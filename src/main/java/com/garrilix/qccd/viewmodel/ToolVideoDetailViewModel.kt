/*
 * Loads one video category page by page into pageResult. The other LiveData fields are screen
 * state that this class does not change after their initial values. A loading flag blocks
 * overlapping requests. Each reply is wrapped in a PageResult whose first flag is false when
 * retcode is "2000".
 */
package com.garrilix.qccd.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils
import com.garrilix.qccd.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.PageResult
import unnamed.ResourceUtils

class ToolVideoDetailViewModel : BaseViewModel() {
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val author = MutableLiveData<String>()
    val keyword = MutableLiveData("")
    val searchText = MutableLiveData("")
    val favorite = MutableLiveData(false)
    val visible = MutableLiveData(true)
    val refreshing = MutableLiveData(true)
    val hasData = MutableLiveData<Boolean>()
    /**
     * Public and never reset here, so a refresh asks for whatever page it holds unless the caller
     * sets it first.
     */
    var page = 0
    private var loading = false

    val pageResult =
        MutableLiveData<PageResult<VideoTypeListBean.Result.Data.Data_2>>()

    fun getVideoTypeList(id: String, ps: String, isRefresh: Boolean) {
        // Calls made while a request is in flight, or with an empty id, return with no request and
        // no callback.
        if (!loading && !TextUtils.isEmpty(id)) {
            loading = true
            ApiClient.request(this)
                .getVideoTypeList(id, page.toString(), ps, CallbackObserver({ result ->
                    loading = false
                    result?.let { result ->
                        if (result.data.retcode == "2000") {
                            pageResult.value =
                                PageResult(false, isRefresh, false, page, result.data.data)
                            if (!isRefresh) {
                                ToastUtils.showToast(ResourceUtils.getString(R.string.no_mo_data))
                            }
                        } else {
                            // Incremented before publishing, so a reply to page 0 is published
                            // with page 1.
                            page++
                            pageResult.value =
                                PageResult(true, isRefresh, false, page, result.data.data)
                        }
                    }
                }, {
                    // Cleared on failure as well, or every later call would be blocked.
                    loading = false
                }))
        }
    }
}
