package com.garrilix.qccd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.util.Objects
import unnamed.SuccessObserver

class LogOutViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val finished = MutableLiveData<Boolean>()
    val clearUser: MutableLiveData<Objects> = MutableLiveData()
    fun requestClearUser() {
        // The result is delivered only through the success observer; clearUser stays unset
        // otherwise.
        ApiClient.get(this).subscribe(SuccessObserver {
            clearUser.value = it

        })
    }
}
