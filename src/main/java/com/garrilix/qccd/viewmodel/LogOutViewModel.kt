/*
 * Asks the server through ApiClient to clear the user and puts the response in clearUser. The
 * response is assigned through value, which LiveData only accepts on the main thread. loading and
 * finished are flags for observers.
 */
package com.garrilix.qccd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SuccessObserver

class LogOutViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val finished = MutableLiveData<Boolean>()
    val clearUser: MutableLiveData<BaseRequestModel?> = MutableLiveData()
    fun requestClearUser() {
        ApiClient.request(this).clearUser(SuccessObserver {
            clearUser.value = it

        })
    }
}
