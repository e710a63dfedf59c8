/*
 * Runnable holding a handler and an ImageView; each run passes the ImageView to the handler and
 * does nothing else.
 */
package com.garrilix.walk.home.view.binder

import android.view.View
import android.widget.ImageView
import unnamed.OneArgHandler

internal class ViewHolderRunnable6(
    private val action: OneArgHandler<View, Unit>,
    private val targetView: ImageView,
) : Runnable{
    override fun run() {
        action.invoke(targetView)
    }
}
