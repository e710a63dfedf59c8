/*
 * An XPopup center popup announcing a red envelope rain. The start button dismisses it and then
 * runs onStart; the close icon only dismisses.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * "红包雨来啦" popup of the rain home: starting from it runs [onStart], closing it does nothing.
 */
@SuppressLint("ViewConstructor")
class RedHomeDialog(activity: Activity, private val onStart: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_home

    override fun onCreate() {
        super.onCreate()
        // Dismissing before onStart lets the rain begin with the popup already closing.
        findViewById<View>(R.id.tv_start)!!.setOnClickListener {
            dismiss()
            onStart()
        }
        findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismiss() }
    }
}
