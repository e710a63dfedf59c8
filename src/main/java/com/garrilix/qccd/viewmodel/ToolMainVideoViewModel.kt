/*
 * Loads two fixed video categories in a chain. init requests the first id, and its success
 * callback publishes those rows and then requests the second id, whose rows go to recommendList.
 * Both requests use page 0 and page size 9. A failure shows a toast and ends the chain.
 */
package com.garrilix.qccd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class ToolMainVideoViewModel : BaseViewModel() {

    val emptyLabel = MutableLiveData<String>()
    val settingStatus = MutableLiveData<String>()

    //视频列表
    val videoList = MutableLiveData<List<VideoTypeListBean.Result.Data.Data_2>>()

    //第二个类型的视频列表
    val recommendList = MutableLiveData<List<VideoTypeListBean.Result.Data.Data_2>>()

    //视频类型
    val firstTypeId = MutableLiveData<String>()
    val secondTypeId = MutableLiveData<String>()
    private var page = 0

    init {
        firstTypeId.value = "318037"
        secondTypeId.value = "315877"
        settingStatus.value = "暂未\n设置"
        // The id check in the callback is the only thing that tells the two responses apart, so
        // firstTypeId must be set before this call.
        getVideoTypeList(firstTypeId.value.toString(), "9")
    }

    //加载视频列表，第一个类型加载完成后接着加载第二个类型
    private fun getVideoTypeList(id: String, pageSize: String) {
        ApiClient.request(this).getVideoTypeList(id, page.toString(), pageSize,
            CallbackObserver({ result ->
                result?.let { result ->
                    if (id == firstTypeId.value) {
                        videoList.value = result.data.data
                        // A null result stops the chain here, so recommendList then stays unset.
                        getVideoTypeList(secondTypeId.value.toString(), "9")
                    } else {
                        recommendList.value = result.data.data
                    }
                }
            }, {
                ToastUtils.showToast("未获取到数据，请重试")
            }))
    }
}
