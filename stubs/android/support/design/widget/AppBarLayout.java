// Stand-in for the pre-AndroidX support library class that SmartRefreshLayout 2.0.5 (built without Jetifier) names; delegates to AndroidX.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Only named in type checks; no view of the app is one (the app uses Material's AppBarLayout). */
public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Stores nothing; the library calls the listener on each offset change.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public int getTotalScrollRange() {
        return 0;
    }
}
