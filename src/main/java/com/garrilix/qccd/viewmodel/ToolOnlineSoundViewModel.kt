package com.garrilix.qccd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils
import com.garrilix.qccd.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PageResult
import unnamed.ResourceUtils
import unnamed.SuccessObserver

class ToolOnlineSoundViewModel : BaseViewModel() {
    val soundList = MutableLiveData<PageResult<SoundTypeListBean.Result.Data.Data_2>>()
    private var page = 1
    private var isEnd = false

    /**
     * When retcode is "2000", the rows are published without a success flag. On a refresh, page is
     * reset to 0 and the same request is sent again, unless page 0 was the one past the end.
     */
    fun getSoundTypeList(isRefresh: Boolean, id: String, ps: String) {
        if (isRefresh && page != 0) page = 1
        ApiClient.request(this).getSoundTypeList(
            id, page.toString(), ps,
            SuccessObserver { result ->
                result?.let { result ->
                    if (result.data.retcode == "2000") {
                        soundList.value =
                            PageResult(false, isRefresh, isEnd, page, result.data.data)
                        if (isRefresh && page != 0) {
                            // Page starts at 1 but refresh restarts from 0, so the first load and
                            // later refreshes ask for different page numbers. Page 0 past the end
                            // is not asked again.
                            page = 0
                            getSoundTypeList(isRefresh, id, ps)
                        } else {
                            ToastUtils.showToast(ResourceUtils.getString(R.string.no_mo_data))
                        }
                    } else {
                        result.data.data?.let {
                            // isEnd is set only when page 0 comes back empty, so an empty later
                            // page does not mark the end.
                            isEnd = it.isEmpty() && page == 0
                            val pageResult = PageResult(true, isRefresh, isEnd, page, it)
                            // Page advances only after pageResult has captured the page that was
                            // just loaded.
                            page++
                            soundList.value = pageResult
                        }
                    }
                }
            })
    }
}
