/*
 * Gives the guide-view library the layer shown for the answer click: an inflated layout plus fixed
 * offset, anchor and fit values.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.garrilix.answer.R;

public class ClickAnswerGuideLayer implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // The null parent means the view is not attached here, and the root layout params in the
        // XML are not resolved against any parent.
        View view = inflater.inflate(R.layout.layer_answer_click,null);
        return view;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 17;
    }

    @Override
    public int getAnchor() {
        return 5;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
