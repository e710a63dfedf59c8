/*
 * Exposes one LiveData per task-related request, and each request method passes ApiClient a
 * CallbackObserver whose success and failure lambdas set that LiveData. Boolean results are true
 * on success and false on failure, while the verify, withdraw and error-report results become null
 * on failure. The daily task list is wrapped in Resource and keeps data it has already loaded
 * rather than replacing it with a loading or error state.
 */
package com.garrilix.cddn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.cddn.DailyTaskBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.UserManager

class TaskViewModel : BaseViewModel() {

    /**
     * Once data has arrived, later refreshes change this only when they succeed.
     */
    val dailyTask = MutableLiveData<Resource<DailyTaskBean>>()

    // 记录任务是否成功
    val recordResult = MutableLiveData<Boolean>()

    val phoneAuthResult = MutableLiveData<Boolean>()

    val errorReport = MutableLiveData<YiDunVerifyErrorBean.Result>()

    /**
     * Null means the verification request failed.
     */
    val verifyResult = MutableLiveData<YiDunVerifyBean.Result?>()

    val withdrawResult = MutableLiveData<WithdrawResult?>()


    /**
     * 记录完成任务
     */
    fun requestRecordTask(type: String) {
        ApiClient.request(this).recordTask(type,
            CallbackObserver({ recordResult.value = true },
                { recordResult.value = false }))
    }

    /**
     * 易盾验证码
     */
    fun requestYiDunVerify(validate: String, captcha_id: String) {
        // Sends the current user's id along with the captcha result.
        ApiClient.request(this).yiDunVerify(UserManager.getInstance().userId, validate, captcha_id,
            CallbackObserver({ result -> verifyResult.value = result },
                {
                    verifyResult.value = null
                }))
    }


    /**
     * 任务列表
     */
    fun requestDailyTaskList() {
        // Loading is posted only when nothing is loaded yet, so a refresh keeps the current list
        // on screen.
        if (dailyTask.value?.data == null) dailyTask.value = Resource.loading(null)
        ApiClient.request(this).dailyTaskList(CallbackObserver({
            dailyTask.value = Resource.success(it)
        }, {
            // An error replaces the state only when no data is held; for example, a failed refresh
            // after a success keeps the old list.
            if (dailyTask.value?.data == null) dailyTask.value = Resource.error(it.errMsg)
        }))
    }

    /**
     * 易盾 手机号验证
     */
    fun requestYiDunPhoneAuth(token: String, accessToken: String) {
        ApiClient.request(this).yiDunPhoneAuth(token, accessToken, CallbackObserver({
            phoneAuthResult.value = true
        }, {
            phoneAuthResult.value = false
        }))
    }


    /**
     * 任务提现
     */
    fun requestDailyTaskWithdraw(pay_type: String, prepay: String, rule_id: String, money: String) {
        ApiClient.request(this)
            .dailyTaskWithdraw(pay_type, prepay, rule_id, money, CallbackObserver({
                withdrawResult.value = it
            }, {
                withdrawResult.value = null
            }))
    }

    /**
     * 易盾滑动验证码 上报错误
     */
    fun reportYiDunVerifyError() {
        ApiClient.request(this)
            .reportYiDunVerifyError(CallbackObserver({
                errorReport.value = it
            }, {
                errorReport.value = null
            }))
    }
}
