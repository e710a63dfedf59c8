/*
 * Draws floating reward labels for tapped packets. Each playEffect call adds its own TextView at
 * the tap point and animates it upward while it fades. The label is removed when the animation
 * ends, so several labels can be on screen at once and none are left behind.
 */
package com.garrilix.walk.redenveloprain.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Layer over the falling packets that shows what a tapped packet gave: the text rises from the
 * tap point and fades out.
 */
class RedPacketClickResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Not clickable or focusable, so the layer itself does not take taps or focus meant for the
     * packets under it.
     */
    init {
        isClickable = false
        isFocusable = false
    }

    /**
     * Shows "+[text]" for a tapped packet.
     *
     * @param itemX left of the tapped packet
     * @param itemY top of the tapped packet
     * @param touchX x of the tap, where the text appears (the packet's left when below 0)
     * @param touchY y of the tap (the packet's top when below 0)
     * @param animate true to let the text rise and fade, false to show it briefly in place
     */
    fun playEffect(itemX: Int, itemY: Int, touchX: Int, touchY: Int, text: String, animate: Boolean) {
        val label = TextView(context)
        label.text = "+$text"
        label.setTextColor(Color.parseColor("#FFE24A"))
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Positions are in the layer's coordinates and place the label's top-left corner, not its
        // centre, at the tap.
        label.x = (if (touchX >= 0) touchX else itemX).toFloat()
        label.y = (if (touchY >= 0) touchY else itemY).toFloat()
        // The rise is 60 dp, for example 180 px at density 3. Without animate it is 0, so the
        // label only fades in place over 300 ms.
        val rise = if (animate) resources.displayMetrics.density * 60 else 0f
        label.animate()
            .translationYBy(-rise)
            .alpha(0f)
            .setDuration(if (animate) 600L else 300L)
            .withEndAction { removeView(label) }
            .start()
    }
}
