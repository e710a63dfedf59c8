/*
 * Gives the guide library the layer view inflated from view_layer_answer_withdraw and fixed
 * placement values: anchor 4, fit position 48, no horizontal offset and a vertical offset of 10.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.garrilix.answer.R;

/** The withdraw panel's guide layer: a "点这里提现" tip under the highlighted task row. */
public class GuideComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null root, so no parent layout params apply at inflate time.
        return inflater.inflate(R.layout.view_layer_answer_withdraw, null);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
