package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context

/** A centred popup shown over [context], an activity. */
open class BaseCenterPopup(context: Context) : BaseCenterPopupView(context)
