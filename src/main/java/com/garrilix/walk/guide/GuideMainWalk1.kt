/*
 * Supplies the step-gold guide's overlay view; its button runs callback, which showGuide1 assigns
 * after building the guide.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk1 : Component {

    /**
     * Defaults to a no-op, so a click before assignment does nothing.
     */
    var callback: () -> Unit = {}

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layer_main_walk_1, null).apply {
            findViewById<View>(R.id.clickGetGoldBtn)?.setOnClickListener {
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
       return 0
    }

    override fun getYOffset(): Int {
        return -5
    }
}
