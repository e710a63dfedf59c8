// Stand-in for the JetpackMvvm library (not served here): only the members this app uses.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models. A view model asks its page to show or hide the loading dialog
 * through [loadingChange]; the base fragment observes it and calls showLoading/dismissLoading.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * Unlike the library's event LiveData, these replay their last value to each new observer.
     */
    inner class UiLoadingChange {
        /** Posts the message to show in the loading dialog. */
        val showDialog = MutableLiveData<String>()

        /** Posts true to close the loading dialog. */
        val dismissDialog = MutableLiveData<Boolean>()
    }
}
