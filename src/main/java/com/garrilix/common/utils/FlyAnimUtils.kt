/*
 * Animates copies of an ImageView's drawable from the source's position to the target's on a
 * quadratic Bezier curve while they shrink. startFly turns all three views' window positions into
 * the overlay layer's coordinates, adds one ImageView per copy to that layer and gives each a
 * staggered ValueAnimator that sets position and scale. Each copy removes itself when its animator
 * ends or is cancelled.
 */
package com.garrilix.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * "Fly to" effect: copies of an image leave the source view and fly on a curve into the target
 * view, shrinking on the way (for example a red packet flying from a grid cell into the lucky
 * pack).
 */
object FlyAnimUtils {

    private const val DURATION_MS = 700L
    /**
     * Copy i starts i * 120 ms late: with three copies the last starts at 240 ms and lands at 940
     * ms.
     */
    private const val STAGGER_MS = 120L
    /**
     * Copies shrink from full size to 40%.
     */
    private const val END_SCALE = 0.4f

    /**
     * Flies [count] copies of [source]'s image into [target]. The copies are drawn in [container]
     * when it is a ViewGroup, else in the activity's content view; nothing happens when there is
     * neither or when a view has not been laid out.
     */
    @JvmStatic
    fun startFly(source: ImageView?, target: View?, activity: Activity?, container: View?, count: Int) {
        if (source == null || target == null || count <= 0) return
        // A null activity is allowed as long as container is a ViewGroup.
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        val layer: ViewGroup = (container as? ViewGroup)
            ?: activity?.findViewById(android.R.id.content)
            ?: return
        val drawable = source.drawable ?: return
        // A zero size means the view was not laid out yet, so its position can't be used.
        if (source.width == 0 || source.height == 0 || target.width == 0 || target.height == 0) return

        // Window coordinates put views with different parents on one grid; subtracting the layer's
        // gives positions inside it: a source at (100, 400) in a layer at (0, 80) starts at (100,
        // 320).
        val layerPos = locationInWindow(layer)
        val sourcePos = locationInWindow(source)
        val targetPos = locationInWindow(target)
        val width = source.width
        val height = source.height

        // Top-left corners in layer coordinates: start over the source, end centred on the target.
        val start = PointF((sourcePos[0] - layerPos[0]).toFloat(), (sourcePos[1] - layerPos[1]).toFloat())
        val end = PointF(
            (targetPos[0] - layerPos[0]).toFloat() + (target.width - width) / 2f,
            (targetPos[1] - layerPos[1]).toFloat() + (target.height - height) / 2f
        )
        // Control point of the curve: above the higher of the two points, halfway across.
        val control = PointF((start.x + end.x) / 2f, minOf(start.y, end.y) - height)

        repeat(count) { index ->
            val copy = ImageView(layer.context)
            // Each copy gets its own mutated drawable when the source can make one; otherwise all
            // copies share the source's drawable.
            copy.setImageDrawable(drawable.constantState?.newDrawable()?.mutate() ?: drawable)
            copy.scaleType = source.scaleType
            copy.layoutParams = FrameLayout.LayoutParams(width, height)
            copy.x = start.x
            copy.y = start.y
            layer.addView(copy)

            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = DURATION_MS
            animator.startDelay = index * STAGGER_MS
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener { anim ->
                val t = anim.animatedValue as Float
                val u = 1 - t
                // Quadratic Bezier from start over control to end.
                copy.x = u * u * start.x + 2 * u * t * control.x + t * t * end.x
                copy.y = u * u * start.y + 2 * u * t * control.y + t * t * end.y
                // Linear in t: 1 at the start, 0.7 halfway, 0.4 at the end.
                val scale = 1f - (1f - END_SCALE) * t
                copy.scaleX = scale
                copy.scaleY = scale
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    layer.removeView(copy)
                }

                // Cancel also leads to end, so removal may run twice; removing a view the layer no
                // longer holds does nothing.
                override fun onAnimationCancel(animation: Animator) {
                    layer.removeView(copy)
                }
            })
            animator.start()
        }
    }

    private fun locationInWindow(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location
    }
}
