/*
 * Shows a centered retention popup whose layout and callback codes depend on dataBean.p. initView
 * fills the HTML title and optional subtitle, wires four clickable views and picks which are
 * visible for each p value. For p 5 it also pulls an mm:ss time out of the title and starts a
 * per-second countdown that rewrites the title. Each button handler passes a short string code to
 * callback, or none, and then dismisses. The timer lives in countDownTimer, which onDismiss
 * cancels and clears so a dismissed dialog stops rewriting the title.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.TimeUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.OneArgHandler

/**
 * Description: 答题挽回弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerBackDialog(val activity: Activity, val dataBean: AnswerBackBean.Outres,private val callback:OneArgHandler<String,Unit>) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_back
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            onCloseClick(it)
        }

        //标题文案
        val tipObj = dataBean.tip_obj
        // The title is only set when title_msg has text; otherwise titleTv keeps whatever the
        // layout gives it.
        if(tipObj.title_msg.isNullOrEmpty().not()){
            val titleTv = findViewById<TextView>(R.id.titleTv)
            if(dataBean.p == 5){
                try {
                    val titleRichStr = tipObj.title_msg
                    titleRichStr?.let {
                        // The time is taken as the five characters centred on the last colon, so a
                        // title ending in "<b>05:30</b>" yields "05:30". A missing colon, a colon
                        // within the first two characters, or non-digit parts throws, and the
                        // catch below falls back to showing the title unchanged.
                        val index = it.lastIndexOf(":")
                        val timeStr = it.substring(index - 2,index + 3)
                        var timeSeconds = 0
                        //最终秒数
                        val times = timeStr.split(":")
                        // With "05:30" this gives 5 * 60 + 30 = 330 seconds.
                        timeSeconds = if (times.size > 1) {
                            times[0].toInt() * 60 + times[1].toInt()
                        } else {
                            times[0].toInt()
                        }
                        startCountDown(timeStr,timeSeconds,titleRichStr,titleTv)
                    }
                }catch (e:Exception){
                    titleTv?.text = Html.fromHtml(tipObj.title_msg,Html.FROM_HTML_MODE_COMPACT)
                }
            }else{
                titleTv?.text = Html.fromHtml(tipObj.title_msg,Html.FROM_HTML_MODE_COMPACT)
            }
        }

        //副标题
        val desTv = findViewById<TextView>(R.id.desTv)!!
        if(tipObj.title_msg_sub.isNullOrEmpty().not()){
            desTv.visible()
            desTv.text = Html.fromHtml(tipObj.title_msg_sub,Html.FROM_HTML_MODE_COMPACT)
        }else{
            desTv.gone()
        }

        val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)!!
        val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)!!
        val openNotifyIv = findViewById<ImageView>(R.id.openNotifyIv)!!
        val cancelBtnTv = findViewById<TextView>(R.id.cancelBtnTv)!!
        cancelBtnTv.setOnClickListener {
            onCancelClick(it)
        }
        cancelBtnIv.setOnClickListener {
            onFinishClick(it)
        }

        submitBtnIv.setOnClickListener {
            onContinueClick(it)
        }

        openNotifyIv.setOnClickListener {
            onOpenNotifyClick(it)
        }

        // Values 2, 3, 4 and any other value show the two image buttons with a per-value submit
        // image. Value 5 swaps them for the notify image and the text cancel, so only
        // onOpenNotifyClick and onCancelClick can be reached then.
        when(dataBean.p){
            2 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            3 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            4 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            5 -> {
                cancelBtnIv.gone()
                submitBtnIv.gone()
                openNotifyIv.visible()
                cancelBtnTv.visible()
            }
            else -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
        }

    }

    /**
     * 开始倒计时
     * */
    private var countDownTimer: CountDownTimer? = null
    private fun startCountDown(timeStr:String,seconds: Int,titleRichStr:String,titleTv:TextView?) {
        // Only one timer runs at a time; a second call is ignored until onDismiss clears the
        // field.
        if (countDownTimer != null) {
            return
        }
        // 创建计时器，每秒更新一次
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                //计算秒数
                val str = millisUntilFinished / 1000
                val endStr = TimeUtils.formatTime(str)
                // Each tick starts from the unchanged title and replaces every occurrence of the
                // original time string, not the previous tick's text.
                titleTv?.text = Html.fromHtml(titleRichStr.replace(timeStr,endStr),Html.FROM_HTML_MODE_COMPACT)
            }

            override fun onFinish() {
                // The last update pins the display to 00:00, whatever the final tick showed.
                titleTv?.text = Html.fromHtml(titleRichStr.replace(timeStr,"00:00"),Html.FROM_HTML_MODE_COMPACT)
            }
        }

        // 开始倒计时
        countDownTimer?.start()
    }


    private fun onContinueClick(it: View) {
        // Only p 2, 3 and 4 send a code; any other value just logs the analytics event and
        // dismisses.
        when(dataBean.p){
            2 -> {
                callback.invoke("qcj")
            }
            3 -> {
                callback.invoke("ksp")
            }
            4 -> {
                callback.invoke("qqd")
            }
            else -> {

            }
        }
        Analytics.getInstance().onEvent(AppConstants.instance,"cganswer_continue_click")
        this@AnswerBackDialog.dismiss()
    }

    /**
     * Reached from cancelBtnIv, which is shown when p is not 5; it sends the same "finish" code as
     * onCancelClick.
     */
    private fun onFinishClick(it: View) {
        callback.invoke("finish")
        this@AnswerBackDialog.dismiss()
    }

    /**
     * Closing sends nothing to callback.
     */
    private fun onCloseClick(it: View){
        this@AnswerBackDialog.dismiss()
    }

    /**
     * Reached from the text cancel that is shown only for p 5.
     */
    private fun onCancelClick(it: View) {
        callback.invoke("finish")
        this@AnswerBackDialog.dismiss()

    }

    private fun onOpenNotifyClick(view: View) {
        // The notify image is only visible for p 5, and this check keeps the "txw" code from being
        // sent for any other value.
        if(dataBean.p == 5){
            callback.invoke("txw")
        }
        this@AnswerBackDialog.dismiss()
    }

    override fun onDismiss() {
        // Cancelling stops ticks from writing to titleTv after dismissal. Clearing the field lets
        // startCountDown create a fresh timer if initView runs again.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss()
    }
}
