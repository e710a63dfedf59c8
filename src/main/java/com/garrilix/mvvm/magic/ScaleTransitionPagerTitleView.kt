/*
 * Pager tab title that adds scaling to the inherited colour blend. The tab being left shrinks
 * towards 0.9 and the tab being entered grows back to full size. The selected tab uses the
 * selected colour with fake bold text, and a deselected tab goes back to the normal colour and
 * weight.
 */
package com.garrilix.mvvm.magic

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    /**
     * Smallest scale, reached when percent is 1.
     */
    private var minScale = 0.9f
    override fun onLeave(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, percent, leftToRight)
        // Example: leaving at percent 0.5 gives 1 + (0.9 - 1) × 0.5 = 0.95.
        scaleX = 1.0f + (minScale - 1.0f) * percent
        scaleY = 1.0f + (minScale - 1.0f) * percent
    }

    override fun onEnter(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, percent, leftToRight)
        // This mirrors onLeave, so at percent 0.5 the entering tab is also at 0.95.
        scaleX = minScale + (1.0f - minScale) * percent
        scaleY = minScale + (1.0f - minScale) * percent
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextColor(mNormalColor)
        paint.isFakeBoldText = false
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextColor(mSelectedColor)
        paint.isFakeBoldText = true
    }

}
