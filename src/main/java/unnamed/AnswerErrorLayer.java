/*
 * Supplies one overlay component for the guideview library: it inflates the answer-error layout
 * without a parent view and returns fixed anchor, fit-position and offset values that decide where
 * the overlay sits.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.garrilix.answer.R;

public class AnswerErrorLayer implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_answer_error, null);
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getAnchor() {
        return 5;
    }

    @Override
    public int getYOffset() {
        return 17;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
