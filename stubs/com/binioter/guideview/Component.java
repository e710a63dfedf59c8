// Stand-in for the guideview library (not served here): only the members this app calls.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view drawn over the guide mask, placed next to the highlighted target.
 */
public interface Component {

    View getView(LayoutInflater inflater);

    /**
     * Side of the target the view is placed on: 1 left, 2 top, 3 right, 4 bottom, 5 over it.
     */
    int getAnchor();

    /**
     * Alignment along that side: 16 start, 32 centre, 48 end.
     */
    int getFitPosition();

    /**
     * Extra horizontal shift in dp, applied after anchor and alignment.
     */
    int getXOffset();

    /**
     * Extra vertical shift in dp, applied after anchor and alignment.
     */
    int getYOffset();
}
