/*
 * Holds version and company text for observers. On creation it sets notVivo to the negation of the
 * boolean stored under "IS_VIVO".
 */
package com.garrilix.qccd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper

class ToolAboutUsViewModel : BaseViewModel() {
    val versionText = MutableLiveData<String>()
    val companyText = MutableLiveData<String>()
    private val notVivo=MutableLiveData<Boolean>()
    init {
        notVivo.value=!SpHelper.getBoolean("IS_VIVO")

    }
}
