/*
 * Adapts an attach-state callback to an Observer, passing the Boolean flag unchanged to its
 * onChanged method.
 */
package com.garrilix.walk.home.view.binder

import androidx.lifecycle.Observer
import unnamed.OneArgHandler

internal class OnViewAttachedToWindowHandler(
    private val observer: Observer<Boolean>,
) : OneArgHandler<Boolean, Unit> {
    override fun invoke(isAttached: Boolean) {
        observer.onChanged(isAttached)
    }

}
