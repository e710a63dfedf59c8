/*
 * requestWithdraw formats rta_money from the current config and sends a withdraw tagged "rta"
 * through this model's client. The answer, or null, lands in withdrawData and is read through
 * withdrawResult(). The client is cancelled in onCleared.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.NetworkClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigLoader
import java.util.Locale
import java.util.UUID

/** The login page's RTA payout: the configured amount (rta_money) withdrawn to the bound Alipay. */
class LoginViewModel : BaseViewModel() {

    private val client = NetworkClient()

    /** The payout's result; null when it was refused or failed. */
    private val withdrawData = MutableLiveData<WithdrawResult?>()

    fun withdrawResult(): MutableLiveData<WithdrawResult?> = withdrawData

    fun requestWithdraw() {
        // Locale.US keeps a dot as the decimal mark. For example, 0.3 becomes "0.30" even on a
        // device set to a comma locale.
        val money = String.format(Locale.US, "%.2f", AppConfigLoader.currentConfig.rta_money)
        // Uses a fresh UUID per call, so each request stands on its own.
        client.requestNewWithdraw("2", money, null, null, UUID.randomUUID().toString(), "rta",
            object : NetworkClient.ResponseCallback<WithdrawResult> {
                override fun onSuccess(data: WithdrawResult?, code: Int, msg: String?) {
                    withdrawData.value = data
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    withdrawData.value = null
                }
            })
    }

    override fun onCleared() {
        client.cancelAll()
        super.onCleared()
    }
}
