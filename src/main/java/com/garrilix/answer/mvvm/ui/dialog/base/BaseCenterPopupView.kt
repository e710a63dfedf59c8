/*
 * The popup library's creation callback is routed into initView, so subclasses set up their views
 * there after the base creation has run.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.base.appContext

/**
 * Base of the app's centred popups. [initView] runs once, when the popup's layout has been
 * inflated, before it first shows. A popup built without a context gets the application context;
 * such a popup has no activity to show in.
 */
open class BaseCenterPopupView(context: Context?) : CenterPopupView(context ?: appContext) {

    override fun onCreate() {
        // super.onCreate runs first so the base popup is ready before subclasses look up their
        // views.
        super.onCreate()
        initView()
    }

    /** Finds and sets up the popup's views. */
    protected open fun initView() {}
}
