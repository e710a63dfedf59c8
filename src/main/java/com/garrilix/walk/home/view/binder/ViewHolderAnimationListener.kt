/*
 * Animation listener that ignores start and repeat events. When an animation ends, it posts the
 * supplied action to the view's queue, so the action runs after the end callback has returned
 * rather than inside it.
 */
package com.garrilix.walk.home.view.binder

import android.view.View
import android.view.animation.Animation
import unnamed.Supplier

class ViewHolderAnimationListener internal constructor(
    private val view: View,
    private val overAction: Supplier<Unit>,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}


    private fun runOverAction(overAction: Supplier<Unit>) {
        overAction.invoke()
    }

    override fun onAnimationEnd(animation: Animation) {
        view.post {
            runOverAction(overAction)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
