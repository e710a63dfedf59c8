/*
 * requestShouQi passes qpgg first, blanks for the next three values, then the current user id and
 * the "shouqi" tag. It turns the untyped answer into a GoldBean by a Gson round trip. postValue
 * lets the answer arrive on any thread.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient
import com.google.gson.Gson
import unnamed.UserManager

/**
 * 手气奖励: claims the luck reward of the header card; goldLiveData gets the granted gold, or null
 * when the claim failed.
 */
class ShouQiViewModel : ViewModel() {

    val goldLiveData = MutableLiveData<GoldBean?>()

    private val network = NetworkClient()

    fun requestShouQi(qpgg: String) {
        val uid = UserManager.getInstance().userId
        network.requestAddGold(qpgg, "", "", "", uid, "shouqi", object : NetworkClient.ResponseCallback<Any> {
            override fun onSuccess(data: Any?, code: Int, msg: String?) {
                // A null body also posts null, which looks the same as a failure.
                val bean = if (data == null) null else Gson().fromJson(Gson().toJson(data), GoldBean::class.java)
                goldLiveData.postValue(bean)
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                goldLiveData.postValue(null)
            }
        })
    }
}
