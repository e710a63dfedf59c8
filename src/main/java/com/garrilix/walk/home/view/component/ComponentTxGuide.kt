/*
 * Supplies a guideview Component whose layer shows a snapshot of txItemView below a text view,
 * placed by variant and offset by mode. The snapshot is drawn after txItemView's next layout pass,
 * and tapping it runs whichever callback is set at that moment.
 */
package com.garrilix.walk.home.view.component

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.intDpToPx

class ComponentTxGuide(
    private val txItemView: View,
    private val mode: Int,
    private val variant: Int
): Component {

    /**
     * Starts as a no-op, so a tap before setCallback does nothing.
     */
    private var callback: (() -> Unit) = {}

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_tx_guide, null)
        val llGoldShouZhi = view as FrameLayout
        val tv = llGoldShouZhi.findViewById<View>(R.id.clickGetGoldShouZhiTv)!!
        val iv = llGoldShouZhi.findViewById<ImageView>(R.id.atmTxIv)!!

        val lp1 = tv.layoutParams as FrameLayout.LayoutParams
        val lp2 = iv.layoutParams as FrameLayout.LayoutParams
        // Each variant step moves the text down by 65dp. For example, variant 2 puts the text
        // 190dp from the top and the image 200dp, so the image always sits 10dp below the text.
        lp1.topMargin = when (variant) {
            1 -> intDpToPx(125)
            2 -> intDpToPx(190)
            else -> intDpToPx(255)
        }
        lp2.topMargin = when (variant) {
            1 -> intDpToPx(135)
            2 -> intDpToPx(200)
            else -> intDpToPx(265)
        }
        // Posting waits until txItemView's pending layout has run, because drawToBitmap throws for
        // a view that is not yet laid out.
        txItemView.post {
            drawTxBitmap(iv)
        }
        iv.setOnClickListener {
            onGuideClicked(it)
        }
        return llGoldShouZhi
    }

    private fun drawTxBitmap(view: ImageView?) {
        view?.setImageBitmap(
            txItemView.drawToBitmap()
        )
    }

    private fun onGuideClicked(view: View) {
        this.callback.invoke()
    }

    override fun getYOffset(): Int = 0

    override fun getFitPosition(): Int = when (mode) {
        0 -> 16
        1 -> 32
        else -> 48
    }

    override fun getXOffset(): Int = when (mode) {
        0 -> -12
        1 -> 0
        else -> 12
    }

    override fun getAnchor(): Int = 4


    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }
}
