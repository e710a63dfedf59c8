/*
 * Guide-view component that inflates the fast-pass layer without a parent and places it with fixed
 * offset, anchor and fit values.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

class FastPassGuideLayer : Component {
        override fun getView(inflater: LayoutInflater): View =
            inflater.inflate(R.layout.view_layer_answer_fast_pass, null)

        override fun getXOffset(): Int = -23

        override fun getYOffset(): Int = -15

        override fun getAnchor(): Int = 4

        override fun getFitPosition(): Int = 32
    }
