/*
 * Supplies one 300 ms linear fade of a view's alpha from startAlpha up to 1; with the default of 0
 * the view fades in from invisible.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimator(private val startAlpha: Float = 0f) : AnimatorProvider {
    override fun createAnimators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)

        animator.duration = 300
        animator.interpolator = LinearInterpolator()

        return arrayOf(animator)
    }
}
