/*
 * Declares a contract that builds the animators to run on a view.
 */
package unnamed

import android.animation.Animator
import android.view.View

//动画生成器
interface AnimatorProvider {
    fun createAnimators(view: View): Array<Animator>
}
