// Stand-in for the pre-AndroidX support library class that SmartRefreshLayout 2.0.5 (built without Jetifier) names; delegates to AndroidX.
package android.support.design.widget;

import android.content.Context;

/** Only named in type checks; no view of the app is one (the app uses AndroidX's CoordinatorLayout). */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    /**
     * Lacks the library's AttributeSet constructors.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
