/*
 * The layout is data-bound to the shared view model, so typed values land in its fields for the
 * caller to read. The dialog holds no logic of its own: checking the fields and dismissing are the
 * listener's work.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogFillReceiverInfoBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel

/**
 * The receiver's name, mobile and ID card, typed into [mVm]'s extraMessage, authMessage and
 * verifyCodeMessage; the close and submit taps go to [listener].
 */
@SuppressLint("ViewConstructor")
class FillReceiverInfoDialog(
    context: Context,
    private val mVm: AnswerHomeViewModel,
    private val listener: Listener
) : BaseCenterPopupView(context) {

    interface Listener {
        fun onCloseClick()
        fun onSubmitClick()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_fill_receiver_info

    override fun initView() {
        // If binding returns null the block is skipped, and the dialog shows without its model or
        // listener.
        DataBindingUtil.bind<DialogFillReceiverInfoBinding>(popupImplView)?.apply {
            // The popup is the lifecycle owner, so the layout's LiveData bindings follow this
            // popup's lifecycle.
            lifecycleOwner = this@FillReceiverInfoDialog
            setViewModel(mVm)
            // The qualified this is needed because inside apply a bare listener would resolve to
            // the binding's own listener property.
            setListener(this@FillReceiverInfoDialog.listener)
        }
    }
}
