/*
 * Sends the lottery requests through one NetworkClient and turns each answer into a LiveData value
 * that the page observes. loadPage fills pageBean, refreshLottery fills lotteryResult, and
 * doubleReward fills awardResult. A claim sends the prize string of the last draw as jpStr.
 * Failures of the page and draw calls go to requestFailed, but a failed claim only shows a toast,
 * so observers of requestFailed never see it. The three text LiveData hold their starting values,
 * and nothing in this class writes to them afterwards.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerLotteryPageBean
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.utils.ToastUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The prize wheel of the idiom challenge: the page (draws left today, cooldown), a draw after the
 * draw video, and the claim of a prize (doubled when the double video was watched).
 */
class AnswerLotteryViewModel : BaseViewModel() {

    private val client = NetworkClient()

    /**
     * This is nullable because onSuccess may hand over a null body, so observers must treat null
     * as a successful call that returned no data.
     */
    private val pageBean = MutableLiveData<AnswerLotteryPageBean?>()
    private val requestFailed = MutableLiveData<RequestFailModel>()
    private val lotteryResult = MutableLiveData<AnswerLotteryResultBean?>()
    private val awardResult = MutableLiveData<AnswerLotteryResultBean?>()
    /**
     * Starts with the button label shown before any draw, and nothing in this class changes it.
     */
    private val btnText = MutableLiveData("看视频抽奖励")
    private val countText = MutableLiveData("")
    private val todayText = MutableLiveData("")

    fun pageBean(): MutableLiveData<AnswerLotteryPageBean?> = pageBean
    fun requestFailed(): MutableLiveData<RequestFailModel> = requestFailed
    fun lotteryResult(): MutableLiveData<AnswerLotteryResultBean?> = lotteryResult
    fun awardResult(): MutableLiveData<AnswerLotteryResultBean?> = awardResult
    fun btnText(): MutableLiveData<String> = btnText
    fun countText(): MutableLiveData<String> = countText
    fun todayText(): MutableLiveData<String> = todayText

    /** Draws left today and the cooldown before the next draw. */
    fun loadPage() {
        client.postForm("chuangguan/lotteryPage", null,
            object : NetworkClient.ResponseCallback<AnswerLotteryPageBean> {
                override fun onSuccess(data: AnswerLotteryPageBean?, code: Int, msg: String) {
                    // setValue throws off the main thread, so this callback has to be delivered on
                    // the main thread.
                    pageBean.value = data
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
                    requestFailed.value = RequestFailModel(serverError, errCode, errMsg)
                }
            })
    }

    /** Spins once, after the draw video; the prize slot comes back in [lotteryResult]. */
    fun refreshLottery() {
        client.postForm("chuangguan/lottery", null,
            object : NetworkClient.ResponseCallback<AnswerLotteryResultBean> {
                override fun onSuccess(data: AnswerLotteryResultBean?, code: Int, msg: String) {
                    lotteryResult.value = data
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
                    requestFailed.value = RequestFailModel(serverError, errCode, errMsg)
                }
            })
    }

    /** Claims the prize [jpStr] of the last draw; [isDouble] "1" doubles it after the double video. */
    fun doubleReward(jpStr: String?, isDouble: String) {
        // A null jpStr is sent as an empty jp_str rather than left out, so the form always carries
        // both keys. isDouble is sent as given, for example "1" for a doubled claim.
        client.postForm("chuangguan/lotteryAward", mapOf("jp_str" to (jpStr ?: ""), "is_double" to isDouble),
            object : NetworkClient.ResponseCallback<AnswerLotteryResultBean> {
                override fun onSuccess(data: AnswerLotteryResultBean?, code: Int, msg: String) {
                    awardResult.value = data
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
                    // A failed claim is only shown as a toast: awardResult keeps its old value and
                    // requestFailed is not set.
                    ToastUtils.showToast(errMsg)
                }
            })
    }
}
