/*
 * An XPopup center popup offering the random withdraw. It reuses the start red packet layout with
 * its own texts. Each button dismisses first and then passes a status to onDismiss: 1 for go, 0
 * for close. The caller decides the next step while the popup is already closing.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The random-withdraw guide: "去提现" closes it and answers 1, "关闭" answers 0; the home page
 * goes on to the withdraw page either way.
 */
@SuppressLint("ViewConstructor")
class RandomTxDialog(activity: Activity, private val onDismiss: (Int) -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_start_red_packet

    override fun onCreate() {
        super.onCreate()
        // The layout must contain these ids; the !! makes a missing view throw when the popup is
        // created.
        findViewById<TextView>(R.id.start_dialog_title)!!.setText(R.string.start_random_tx_title)
        findViewById<TextView>(R.id.start_dialog_content)!!.setText(R.string.start_random_tx_content)
        val go = findViewById<TextView>(R.id.start_dialog_confirm)!!
        go.setText(R.string.start_random_tx_go)
        go.setOnClickListener {
            dismiss()
            onDismiss(1)
        }
        findViewById<TextView>(R.id.start_dialog_close)!!.setOnClickListener {
            dismiss()
            onDismiss(0)
        }
    }
}
