// Stand-in for the MagicIndicator library (not served here): only the members this app calls.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a pager indicator is drawn in; the app only inflates it from layouts.
 */
public class MagicIndicator extends FrameLayout {

    /**
     * The library's view also takes a navigator that pager events drive; this one holds and draws
     * nothing.
     */
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
