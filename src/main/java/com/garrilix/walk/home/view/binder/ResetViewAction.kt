/*
 * Detaches a view: it cancels an AnimatorSet stored as the view's tag, clears any view animation,
 * and then removes the view from its parent if that parent is a ViewGroup.
 */
package com.garrilix.walk.home.view.binder

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import unnamed.OneArgHandler

internal object ResetViewAction : OneArgHandler<View, Unit> {
    override fun invoke(imageView: View) {
        val tag = imageView.tag
        if (tag is AnimatorSet) {
            tag.cancel()
        }
        imageView.clearAnimation()
        (imageView.parent as? ViewGroup)?.removeView(imageView)
    }
}
