/*
 * A seek bar that ignores touch input and, after the normal bar is drawn, writes the current
 * progress followed by "S" just left of the thumb. The text gets an outline by being drawn twice
 * at the same spot: first stroked in a dark highlight colour at a 1dp stroke width, then filled in
 * white with zero stroke. The single paint and bounds rect are reused and reconfigured on every
 * draw.
 */
package com.garrilix.answer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

import com.garrilix.common.utils.ScreenUtils

/**
 * 在滑块左侧绘制带描边的进度秒数文字
 */
class AnswerPartProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private val highlightColor = Color.parseColor("#843219")
    private val textColor = Color.WHITE

    /**
     * Shared across frames; drawProgressText changes its colour and stroke width on each pass, so
     * each draw must set both before drawing.
     */
    private var paint: Paint = TextPaint()

    private var textBounds = Rect()

    /**
     * Outline thickness: 1dp converted to pixels once, at construction.
     */
    private var strokeWidth: Float = ScreenUtils.dp2px(context, 1f).toFloat()

    init {
        paint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
            isFakeBoldText = true
            textSize = ScreenUtils.sp2px(context, 14f)
        }
    }

    /**
     * Text bounds are relative to the baseline, so height / 2 - centerY gives a baseline that
     * vertically centres the glyphs. x sits 1.2 text widths left of the thumb and is clamped to at
     * least centerX. Example: bounds left 2, right 30 and thumb left 20 give x = 20 - 36 = -16,
     * which is below centerX 16, so x becomes 16.
     */
    private fun drawProgressText(canvas: Canvas) {
        val text = progress.toString() + "S"
        paint.getTextBounds(text, 0, text.length, textBounds)
        val saveCount = canvas.save()

        val y = height / 2 - textBounds.centerY()
        var x = thumb.bounds.left - textBounds.right * 1.2f
        if (x < textBounds.centerX()) {
            x = textBounds.centerX().toFloat()
        }

        // The stroke pass must come first so the white fill lands on top and leaves only the outer
        // edge in the highlight colour.
        paint.apply {
            this.strokeWidth = this@AnswerPartProgressView.strokeWidth
            color = highlightColor
            canvas.drawText(text, x, y.toFloat(), this)

            this.color = textColor
            this.strokeWidth = 0f
            canvas.drawText(text, x, y.toFloat(), this)
        }

        canvas.restoreToCount(saveCount)
    }

    /**
     * Drawing after super keeps the text above the track and thumb.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressText(canvas)
    }

    /**
     * 禁止拖动进度条
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false handles no event, so progress can change only from code and events go to
        // parent views.
        return false
    }

}
