// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A popup whose content sits in the middle of the screen.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Without a width set on the builder the content is kept to 80% of the screen width.
     */
    @Override
    protected int getMaxWidth() {
        int maxWidth = super.getMaxWidth();
        if (maxWidth > 0) {
            return maxWidth;
        }
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
