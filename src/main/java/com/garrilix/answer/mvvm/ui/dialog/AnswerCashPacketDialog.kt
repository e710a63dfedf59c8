/*
 * Shows a centered cash red-packet popup with the account balance, the red_msg text, and the gold
 * amount rendered through an HTML string resource, plus an optional bottom ad. Both the submit
 * text and the close icon run callback and then dismiss the popup.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.BottomADParam
import unnamed.Supplier

/**
 * Description: 答题现金红包弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(activity: Activity,val dataBean: RedPackageBean,private val callback:Supplier<Unit>) : BaseCenterPopup(activity), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_pass_red
    }

    /**
     * Submit and close take the same path, and dismiss runs after the when for any view that uses
     * this listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitTv -> {
                callback.invoke()
            }

            R.id.closeIv -> {
                callback.invoke()
            }
        }
        this.dismiss()
    }

    override fun initView() {
        super.initView()
        // Ad loading comes first and is skipped entirely when AppConstants reports ads hidden. If
        // the layout has no adContainerFly, no ad is shown.
        loadAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.submitTv)?.setOnClickListener(this)
        val userRedTv = findViewById<TextView>(R.id.userRedTv)
        userRedTv?.text = "账户余额：${dataBean.balance}元"
        val levelTxTv = findViewById<TextView>(R.id.levelTxTv)
        levelTxTv?.text = dataBean.red_msg

        val moneyTv = findViewById<TextView>(R.id.moneyTv)
        // gold is formatted into answer_lottery_money and then parsed as HTML, so markup in the
        // resource styles the amount.
        moneyTv?.text = Html.fromHtml(context.getString(R.string.answer_lottery_money,dataBean.gold.toString()),Html.FROM_HTML_MODE_COMPACT)

    }

    private fun loadAd() {
        if(AppConstants.instance.isAdHidden()){
            return
        }
        val adContainerFly: FrameLayout? = findViewById(R.id.adContainerFly)
        adContainerFly?.let { container ->
            showBottomAd(container, BottomADParam(true, "千元答题闯关红包",""))
        }
    }


}
