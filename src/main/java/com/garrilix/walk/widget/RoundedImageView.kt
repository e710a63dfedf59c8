/*
 * Rebuilds the clip path on every draw from the current width and height, so the rounding follows
 * size changes without any extra call.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView with rounded corners (8dp unless setCornerRadius is called): drawing is clipped to a
 * rounded rectangle.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The default is 8 dp in pixels, for example 24 px at density 3. setCornerRadius takes pixels,
     * not dp.
     */
    private var cornerRadius = 8 * resources.displayMetrics.density
    private val clipPath = Path()
    private val bounds = RectF()

    fun setCornerRadius(radiusPx: Float) {
        cornerRadius = radiusPx
        invalidate()
    }

    fun getCornerRadius(): Float = cornerRadius

    override fun onDraw(canvas: Canvas) {
        // A zero or negative radius skips clipping and draws like a plain image view.
        if (cornerRadius <= 0f) {
            super.onDraw(canvas)
            return
        }
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // Saving before the clip and restoring to that count keeps the clip from reaching anything
        // drawn on this canvas afterwards.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
