/*
 * A centered popup that inflates dialog_finish_task, binds it with data binding in onCreate and
 * hands the layout a FinishTaskActions instance as its click handler along with taskIndex. The
 * close button dismisses the popup, while confirm only runs dismissCallback when one has been
 * assigned.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.garrilix.common.R
import com.garrilix.common.databinding.DialogFinishTaskBinding
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.base.appContext
import unnamed.Supplier

@SuppressLint("ViewConstructor")
class FinishTaskDialog protected constructor() : CenterPopupView(appContext) {
    private var binding: DialogFinishTaskBinding? = null

    private var taskIndex = 0

    private lateinit var dismissCallback: Supplier<Unit>

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_finish_task
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            click = FinishTaskActions()
            // The this@FinishTaskDialog qualifier is needed because inside run a bare taskIndex
            // resolves to the binding's own property, so the line would assign it to itself.
            taskIndex = this@FinishTaskDialog.taskIndex
        }
    }

    // 布局中绑定的点击事件
    inner class FinishTaskActions {
        fun onDismissClick() {
            dismiss()
        }

        fun onConfirmClick() {
            // This does nothing if dismissCallback was never assigned, and it does not dismiss the
            // dialog by itself.
            if (::dismissCallback.isInitialized) dismissCallback.invoke()
        }
    }
}
