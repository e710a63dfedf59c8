/*
 * Reads the locally saved DIY videos from the app database on the IO dispatcher and publishes them
 * in diyVideos as VideoTypeListBean Data_2 items.
 */
package com.garrilix.qccd.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolDiyVideoMoreViewModel : BaseViewModel() {
    val diyVideos = MutableLiveData<List<VideoTypeListBean.Result.Data.Data_2>>()
    fun getDiyVideoList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val localDiyVideos =
                    DatabaseManager.database().diyVideoDao().getVideoList()
                val video: MutableList<VideoTypeListBean.Result.Data.Data_2> = mutableListOf()
                for (index in localDiyVideos.indices) {
                    // Only pic and path are copied. Every other Data_2 field takes its constructor
                    // default, which it must have for this named-argument call to compile.
                    video.add(
                        VideoTypeListBean.Result.Data.Data_2(
                            pic = localDiyVideos[index].pic,
                            path = localDiyVideos[index].path
                        )
                    )
                }

                // postValue is needed because this runs on an IO thread. An empty table posts an
                // empty list.
                diyVideos.postValue(video.toList())

            } catch (e: Exception) {

                // On failure nothing is posted, so observers keep the previous list.
                e.printStackTrace()
            }

        }
    }

}
