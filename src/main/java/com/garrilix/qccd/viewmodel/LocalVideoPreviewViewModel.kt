/*
 * Holds a previewing flag for observers, which starts as true.
 */
package com.garrilix.qccd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LocalVideoPreviewViewModel : BaseViewModel() {

    val previewing = MutableLiveData(true)

}
