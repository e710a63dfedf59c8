/*
 * Gives the guide library an inflated overlay layout, a fixed anchor and fit position, and offsets
 * converted from dp to pixels.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.dp2px

class WalkGuideLayer : Component {
    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layer_main_walk_2, null)
    }

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 32

    override fun getXOffset(): Int = dp2px(16f)

    override fun getYOffset(): Int = dp2px(2f)
}
