/*
 * Draws a span's text over a rounded, colored background of fixed width, then restores the paint
 * color.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

class RoundedTagSpan(
    @ColorInt
    private val backgroundColor: Int = Color.parseColor("#FC603F"),
    private val cornerRadius: Float = dpToPxFloat(2),
    @ColorInt
    private val textColor: Int = Color.WHITE,
    private val textWidth: Float = dpToPxFloat(12),
    private val horizontalPadding: Float = dpToPxFloat(2)
) :
    ReplacementSpan() {
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The width ignores the text: with the defaults, 12dp plus 2dp on each side gives 16dp.
        return (textWidth + horizontalPadding * 2).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val mStart = start
        val mEnd = end

        val color = paint.color
        paint.color = backgroundColor
        // The background is inset by the padding horizontally and by 1dp from the line's top and
        // bottom.
        val rect = RectF(
            x + horizontalPadding,
            top + dpToPxFloat(1),
            textWidth + x + horizontalPadding,
            bottom - dpToPxFloat(1)
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.color = textColor
        // The text starts 0.38 of textWidth past x, which is about 4.6dp for the default 12dp.
        canvas.drawText(text.toString(), mStart, mEnd, x + textWidth * 0.38f, y.toFloat(), paint)
        // The paint comes from the caller, so its original color is put back.
        paint.color = color
    }

}
