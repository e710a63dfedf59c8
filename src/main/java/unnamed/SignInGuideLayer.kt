/*
 * Guide-view component that inflates the sign-in layer without a parent and places it with fixed
 * offset, anchor and fit values.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

class SignInGuideLayer : Component {
    override fun getView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.view_layer_answer_sign_in, null)

    override fun getXOffset(): Int = -30

    override fun getYOffset(): Int = -15

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 48
}
