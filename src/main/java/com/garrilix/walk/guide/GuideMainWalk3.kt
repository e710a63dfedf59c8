/*
 * Supplies the LMK red-packet guide's overlay, which shows a bitmap copy of the target task slot
 * in place of the slot itself; clicking the copy runs callback, which showGuide3 assigns.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk3(private val targetView: View) : Component {
    var callback: () -> Unit = {}

    private var guideContent: ImageView? = null

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layer_main_walk_3, null).apply {
            guideContent = findViewById(R.id.guide_content_3)
            // 截取目标 View 的图像显示在引导层中，随后隐藏目标 View
            targetView.post {
                guideContent?.let {
                    targetView.visibility = View.VISIBLE
                    val bitmap = targetView.drawToBitmap()
                    it.setImageBitmap(bitmap)
                    targetView.visibility = View.INVISIBLE
                }
            }
            guideContent?.setOnClickListener {
                callback()
            }
        }
    }

    override fun getAnchor(): Int {
        return 3
    }

    override fun getFitPosition(): Int {
        return 16
    }

    override fun getXOffset(): Int {
        return -62
    }

    override fun getYOffset(): Int {
        return 0
    }
}
