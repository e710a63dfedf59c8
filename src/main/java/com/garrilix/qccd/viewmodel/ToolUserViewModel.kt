/*
 * Fetches tool settings and update info and exposes them as LiveData. requestToolSetting sorts the
 * about entries by id and saves some URLs to SpHelper while publishing the rest. It then publishes
 * the user label, a boolean flag and the tap list. requestNewVersion posts the version check
 * result.
 */
package com.garrilix.qccd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper
import unnamed.SuccessObserver
import unnamed.UserManager

class ToolUserViewModel : BaseViewModel() {
    val aboutList = MutableLiveData<List<ToolWalkUserModel.Result.About>>()
    val tapList = MutableLiveData<List<ToolWalkUserModel.Result.Tap>>()
    val updateInfo = MutableLiveData<UpdateInfoBean?>()
    val guestName = MutableLiveData<String>()
    val userId = MutableLiveData<String>()
    val userLabel = MutableLiveData<String>()

    init {
        guestName.value = "游客"
        // The user id is read once, when the view model is created.
        userId.value = "ID:" + UserManager.getInstance().userId
    }

    fun requestToolSetting() {
        ApiClient.request(this).getToolSetting(SuccessObserver {
            it?.let { result ->
                val mList = mutableListOf<ToolWalkUserModel.Result.About>()
                // Entries keep their server order. Ids 6 and 7 are both saved and shown, 9 is only
                // saved, and 8 is dropped; for ids [5, 6, 8, 9], aboutList gets [5, 6].
                result.aboutList.forEach {
                    when (it.id) {
                        6 -> {
                            SpHelper.putString("应用权限说明", it.url)
                            mList.add(it)
                        }

                        7 -> {
                            SpHelper.putString("第三方SDK列表", it.url)
                            mList.add(it)
                        }

                        8 -> {

                        }

                        9 -> {
                            SpHelper.putString("注销", it.url)
                        }

                        else -> {
                            mList.add(it)
                        }
                    }
                }
                aboutList.value = mList
                userLabel.value = result.userImg
                SpHelper.putBoolean("IS_VIVO", result.isVivo)
                tapList.value = result.tapList
            }
        })
    }

    fun requestNewVersion(version: String) {
        ApiClient.request(this).checkNewVersion(version, SuccessObserver {
            // The result is posted unchanged, and the field's type admits null.
            updateInfo.value = it
        })
    }
}
