/*
 * Holds the home screen's sign-in data; requestSignInList fetches it and stores the result in
 * signInList.
 */
package com.garrilix.cddn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class HomeViewModel : BaseViewModel() {

    /**
     * 签到列表
     */
    val signInList = MutableLiveData<SignInDataHomeBean>()

    /**
     * 签到列表
     */
    fun requestSignInList() {
        ApiClient.request(this).signIn(CallbackObserver({
            // Failures are ignored, so observers keep the last value.
            signInList.value = it
        }, {}))
    }
}
