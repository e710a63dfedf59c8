/*
 * Holds the state for an answer and quiz screen as LiveData and fetches its data over the network.
 * Each request method passes ApiClient.request(this) an observer, and its success callback writes
 * the response into one LiveData field. Screens read the results by observing those fields, since
 * the methods return nothing. On failure the callbacks act in different ways: some fill a paired
 * error field, some reset their result field to null, and some do nothing.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CallbackObserver
import unnamed.SuccessObserver
import unnamed.UserManager

class AnswerQYViewModel : BaseViewModel() {

    /**
     * These plain UI state fields start with the values shown. None of the request methods below
     * writes them.
     */
    val keyword = MutableLiveData("")
    val hint = MutableLiveData("")
    val loading = MutableLiveData(false)
    val title = MutableLiveData("")
    val message = MutableLiveData("")
    val level = MutableLiveData("")
    val enabled = MutableLiveData(true)
    val adShown = MutableLiveData(false)
    val tip = MutableLiveData("")
    val signedIn = MutableLiveData(false)
    val label = MutableLiveData("")
    val subtitle = MutableLiveData("")
    val finished = MutableLiveData(false)
    val detail = MutableLiveData("")


    //成语题目实体类
    val idiom = MutableLiveData<QuestionIdiomBean?>()
    /**
     * Set when requestQuestionIdiom fails. On failure idiom keeps its last value, so observers
     * must watch both fields.
     */
    val idiomError = MutableLiveData<RequestFailModel>()

    val live = MutableLiveData<LiveBean>()
    val lifeError = MutableLiveData<RequestFailModel>()

    val redPackage = MutableLiveData<RedPackageBean>()
    val passError = MutableLiveData<RequestFailModel>()

    val userInfo = MutableLiveData<AnswerUserInfoBean?>()

    val answerResult = MutableLiveData<AnswerResultBean>()
    val answerError = MutableLiveData<RequestFailModel>()

    //快速通关
    val fastAdResult = MutableLiveData<BaseRequestModel>()
    val adError = MutableLiveData<RequestFailModel>()

    //签到列表
    val answerSignIn = MutableLiveData<AnswerSignInBean.Result?>()
    val signInResult = MutableLiveData<SignInResultBean.Result?>()

    //每日任务完成结果
    val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result?>()

    /**
     * Failure sets this to null, so an observer gets a null instead of silence and must handle it.
     */
    val answerBackResult = MutableLiveData<AnswerBackBean?>()

    //设置消息通知
    val openNotifyResult = MutableLiveData<BaseRequestModel?>()

    fun loadUserInfo() {
        // Only a success observer is attached, so on failure userInfo keeps its last value.
        ApiClient.request(this).getAnswerUserInfo(SuccessObserver {
            userInfo.value = it
        })

    }

    /**
     * The user id is read from UserManager at call time. The three arguments are passed through
     * unchecked.
     */
    fun loadAnswer(
        questions_id: String,
        questions_num: String,
        video: String
    ) {
        ApiClient.request(this)
            .answer(
                UserManager.getInstance().userId,
                questions_id,
                questions_num,
                video,
                CallbackObserver({
                    // Assigning value calls LiveData's setValue, which only works on the main
                    // thread, so these callbacks must be delivered there.
                    answerResult.value = it
                }, {
                    answerError.value = it
                })
            )
    }


    fun requestAddLife() {
        ApiClient.request(this).addLife(CallbackObserver({
            live.value = it
        }, {
            lifeError.value = it
        }))
    }


    fun requestAnswerBack() {
        ApiClient.request(this).answerBack(CallbackObserver({
            answerBackResult.value = it
        }, {
            answerBackResult.value = null
        }))
    }

    /**
     * The failure callback is empty, so a failed request publishes no error and answerSignIn keeps
     * its previous value.
     */
    fun requestAnswerSignInList() {
        ApiClient.request(this).getAnswerSignInList(CallbackObserver({
            answerSignIn.value = it
        }, {

        }))
    }


    fun requestQuestionIdiom() {
        ApiClient.request(this).questionIdiom(CallbackObserver({
            idiom.value = it
        }, {
            idiomError.value = it
        }))
    }

    /**
     * A failure sets dailyTaskResult to null, so observers must treat null as a failed result.
     */
    fun requestDailyTaskFinishResult() {
        ApiClient.request(this).finishDailyTask(CallbackObserver({
            dailyTaskResult.value = it
        }, {
            dailyTaskResult.value = null
        }))
    }

    fun requestAnswerSignIn(
        type: String,
        day: String
    ) {
        // As with the sign-in list, nothing is published on failure, so signInResult stays as it
        // was.
        ApiClient.request(this).answerSignIn(type, day, CallbackObserver({
            signInResult.value = it
        }, {

        }))
    }

    fun requestPassRed(passLevel: String) {
        // The user id is read when the call is made, so the request uses whichever user is current
        // then.
        ApiClient.request(this).passRed(UserManager.getInstance().userId, passLevel, CallbackObserver({
            redPackage.value = it
        }, {
            passError.value = it
        }))
    }


    //快速闯关
    fun requestFastAdPass() {
        ApiClient.request(this).fastAdPass(CallbackObserver({
            fastAdResult.value = it
        }, {
            adError.value = it
        }))
    }

    /**
     * A toast is shown on both outcomes, and on failure it shows the error's errMsg.
     * openNotifyResult is non-null only after success.
     */
    fun requestOpenNotify(state:String){
        ApiClient.request(this).openNotify(state,CallbackObserver({
            ToastHelper.showToast("设置成功！")
            openNotifyResult.value=it
        }, {
            ToastHelper.showToast(it.errMsg)
            openNotifyResult.value=null
        }))
    }
}
