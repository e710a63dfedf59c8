/*
 * Guide view component with the same offsets and anchor as CgGuideLayer; only its layout and its
 * fit position differ.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

/** Guide bubble shown above its button at the bottom of the idiom challenge. */
class CjGuideLayer : Component {
    /**
     * No parent root is given, so the inflated root's layout_ attributes are ignored.
     */
    override fun getView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.view_layer_answer_cj, null)

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = -10

    override fun getAnchor(): Int = 2

    override fun getFitPosition(): Int = 48
}
