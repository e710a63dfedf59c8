/*
 * Animates an image view up and down without end while a host page lives. start() makes the view
 * visible and loops a translationY animation from rest, up by the offset converted from dp to
 * pixels, and back. stop() cancels it, returns the view to rest and hides it. attach() keeps only
 * a weak link to the activity, so start() can refuse to run for a finishing or destroyed page
 * without keeping that page alive.
 */
package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import java.lang.ref.WeakReference

/**
 * Floating icon of the home page (red packet, pass icon): init() readies it, attach() ties it to
 * the page, start() shows it bobbing up and down by the offset, stop() hides it.
 */
class FloatingWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var animator: ObjectAnimator? = null
    private var offsetDp = 8
    private var host: WeakReference<Activity>? = null

    fun init() {
        animator?.cancel()
        animator = null
        translationY = 0f
    }

    fun attach(activity: Activity) {
        host = WeakReference(activity)
    }

    /** How far, in dp, the icon bobs up and down. */
    fun setOffset(offset: Int) {
        offsetDp = offset
    }

    fun isRunning(): Boolean = animator?.isRunning == true

    fun start() {
        val activity = host?.get()
        // With no attached activity, or one already collected, this check passes and the animation
        // still starts.
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return
        }
        visibility = View.VISIBLE
        animator?.cancel()
        // Example: an offset of 8 on a density-3 screen gives 24 px, so each 1600 ms cycle moves 0
        // to -24 and back to 0.
        val distance = offsetDp * resources.displayMetrics.density
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -distance, 0f).apply {
            duration = 1600
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        translationY = 0f
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        // Detaching only cancels the animation; visibility and the current translation are left as
        // they are.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
