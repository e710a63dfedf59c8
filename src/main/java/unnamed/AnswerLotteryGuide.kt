/*
 * Guide component that inflates the answer-lottery layer without a parent view and places it at
 * anchor 4 and fit position 32, shifted -10 vertically.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

class AnswerLotteryGuide: Component {
    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_layer_answer_lottery,null)
    }

    override fun getXOffset(): Int = 0
    override fun getYOffset(): Int = -10

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int =32
}
