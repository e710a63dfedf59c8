/*
 * Builds a tab row for a ViewPager2 out of plain views inside a MagicIndicator: TabTitleView tabs
 * in a LinearLayout, an IndicatorLineView stacked over them in a FrameLayout, and a
 * HorizontalScrollView around both when the tabs keep their own width. One page-change callback
 * drives the row: scroll offsets scale and recolour the two tabs involved and slide the line, and
 * a page selection bolds its tab and scrolls it to the middle.
 */
package com.garrilix.mvvm.ext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/** The line under the selected tab spans the whole tab. */
const val INDICATOR_MODE_MATCH_EDGE = 0

/** The line under the selected tab is as wide as the tab's text. */
const val INDICATOR_MODE_WRAP_CONTENT = 1

/** The line under the selected tab has a fixed width. */
const val INDICATOR_MODE_EXACTLY = 2

private const val TITLE_NORMAL_COLOR = 0xFF999999.toInt()
private const val TITLE_SELECTED_COLOR = 0xFF333333.toInt()
private const val TITLE_TEXT_SIZE_SP = 16f
/**
 * Unselected tabs are drawn at 90% size, and onLeave and onEnter move between 0.9 and 1 as the
 * pager scrolls.
 */
private const val TITLE_MIN_SCALE = 0.9f
private const val LINE_HEIGHT_DP = 3f
private const val LINE_EXACT_WIDTH_DP = 20f

/**
 * Fills this indicator with one tab per title and ties it to [viewPager]: a tap on a tab selects
 * its page, and swiping the pager moves the selection, the title colours and the line under the
 * selected tab. With [adjustMode] the tabs share the width equally; otherwise each tab is as wide
 * as its title and the row scrolls. [indicatorMode] is one of the INDICATOR_MODE_* values.
 */
fun MagicIndicator.bindViewPager2(
    viewPager: ViewPager2,
    titles: List<String>,
    adjustMode: Boolean,
    indicatorMode: Int
) {
    // Any earlier content is removed first, so a second call rebuilds the row.
    removeAllViews()
    val tabs = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    val titleViews = titles.mapIndexed { index, title ->
        TabTitleView(context).apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP)
            // A tap only sets the current item, which ViewPager2 scrolls to smoothly; the tab then
            // changes through the callback below.
            setOnClickListener { viewPager.currentItem = index }
        }
    }
    titleViews.forEach { titleView ->
        val params = if (adjustMode) {
            // Width 0 with weight 1 shares the row equally among the tabs.
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        } else {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        tabs.addView(titleView, params)
    }
    // The line reads the tabs' left and width each time it draws, so it follows their layout
    // without being told.
    val line = IndicatorLineView(context, titleViews, indicatorMode)
    val content = FrameLayout(context).apply {
        addView(tabs, FrameLayout.LayoutParams(
            if (adjustMode) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        addView(line, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }
    if (adjustMode) {
        addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    } else {
        val scroller = HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            // isFillViewport stretches the content to at least the visible width when the tabs are
            // narrower; the tabs themselves stay at the start.
            isFillViewport = true
            addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        addView(scroller, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    // Marks exactly one tab selected and deselects all others; a position outside the list
    // deselects every tab.
    fun select(position: Int) {
        titleViews.forEachIndexed { index, titleView ->
            if (index == position) {
                titleView.onSelected(index, titleViews.size)
            } else {
                titleView.onDeselected(index, titleViews.size)
            }
        }
    }
    select(viewPager.currentItem)
    // Shows the current page's tab and line right away, before any callback arrives.
    line.moveTo(viewPager.currentItem, 0f)

    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val next = position + 1
            // positionOffset is how far the pager has moved from position toward position + 1. At
            // 0, or on the last page, only the line moves; at 0.25 the leaving tab is scaled to
            // 0.975 and the entering one to 0.925.
            if (positionOffset > 0f && next < titleViews.size) {
                titleViews[position].onLeave(position, titleViews.size, positionOffset, true)
                titleViews[next].onEnter(next, titleViews.size, positionOffset, true)
            }
            line.moveTo(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            select(position)
            if (!adjustMode) {
                // The scroll x is the tab's left minus half the space the indicator's width leaves
                // around the tab: a 100 px tab at left 500 in a 360 px indicator scrolls to 370.
                // HorizontalScrollView clamps values that pass either end.
                titleViews.getOrNull(position)?.let { tab ->
                    (getChildAt(0) as? HorizontalScrollView)?.smoothScrollTo(
                        tab.left - (width - tab.width) / 2, 0
                    )
                }
            }
        }
    })
}

/** A tab title that turns bold and full size when selected, and shrinks a little when not. */
private class TabTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    init {
        // These are the two colours ColorTransitionPagerTitleView blends between in onLeave and
        // onEnter; the text starts in the normal colour until select runs.
        mNormalColor = TITLE_NORMAL_COLOR
        mSelectedColor = TITLE_SELECTED_COLOR
        setTextColor(mNormalColor)
        gravity = Gravity.CENTER
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextColor(mSelectedColor)
        // Scale is a drawing property and only invalidate is called, so selection never changes
        // the tabs' layout widths.
        paint.isFakeBoldText = true
        scaleX = 1f
        scaleY = 1f
        invalidate()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextColor(mNormalColor)
        paint.isFakeBoldText = false
        scaleX = TITLE_MIN_SCALE
        scaleY = TITLE_MIN_SCALE
        invalidate()
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // leavePercent 0 keeps full size and 1 reaches 0.9; for example, 0.5 gives 0.95.
        val scale = 1f + (TITLE_MIN_SCALE - 1f) * leavePercent
        scaleX = scale
        scaleY = scale
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        val scale = TITLE_MIN_SCALE + (1f - TITLE_MIN_SCALE) * enterPercent
        scaleX = scale
        scaleY = scale
    }
}

/** Draws the line under the selected tab, between two tabs while the pager is being swiped. */
private class IndicatorLineView(
    context: Context,
    private val tabs: List<TabTitleView>,
    private val mode: Int
) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = TITLE_SELECTED_COLOR }
    private val rect = RectF()
    private val density = context.resources.displayMetrics.density
    private var position = 0
    private var offset = 0f

    fun moveTo(position: Int, offset: Float) {
        this.position = position
        this.offset = offset
        invalidate()
    }

    /** Left and right edges of the line under [tab]. */
    private fun lineEdges(tab: TabTitleView): Pair<Float, Float> {
        // The tabs row and this view both start at the left of the same FrameLayout, so the tab's
        // left is also in this view's coordinates.
        val center = tab.left + tab.width / 2f
        // WRAP_CONTENT measures the text at its unscaled paint size, EXACTLY uses 20 dp, and
        // MATCH_EDGE or any unknown mode uses the full tab width.
        val half = when (mode) {
            INDICATOR_MODE_WRAP_CONTENT -> tab.paint.measureText(tab.text.toString()) / 2f
            INDICATOR_MODE_EXACTLY -> LINE_EXACT_WIDTH_DP * density / 2f
            else -> tab.width / 2f
        }
        return Pair(center - half, center + half)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Positions outside the list, including an empty title list, draw nothing.
        val current = tabs.getOrNull(position) ?: return
        val (startLeft, startRight) = lineEdges(current)
        val next = tabs.getOrNull(position + 1)
        // Each edge is interpolated on its own, so the line also stretches between tabs of
        // different widths: from 40..100 to 100..200 at offset 0.5 it spans 70..150.
        val (left, right) = if (next != null && offset > 0f) {
            val (endLeft, endRight) = lineEdges(next)
            Pair(startLeft + (endLeft - startLeft) * offset, startRight + (endRight - startRight) * offset)
        } else {
            Pair(startLeft, startRight)
        }
        val lineHeight = LINE_HEIGHT_DP * density
        // A strip along the bottom of the view, 3 dp tall (9 px at density 3), with fully rounded
        // ends.
        rect.set(left, height - lineHeight, right, height.toFloat())
        canvas.drawRoundRect(rect, lineHeight / 2f, lineHeight / 2f, paint)
    }
}
